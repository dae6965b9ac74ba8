/* Replaces the Umeng community SDK's paged response base (working replacement: one page and the address of the next, "" at the end). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class PagerResponse<T> extends Response {
    public T result;
    public String nextPageUrl = "";
}
