/* Replaces the Umeng community SDK's SimpleResponse (working replacement: a result code only). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class SimpleResponse extends Response {
}
