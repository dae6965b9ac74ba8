/* Replaces the Umeng community SDK's LikesResponse (working replacement: one page of Likes). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Like;

import java.util.List;

public class LikesResponse extends PagerResponse<List<Like>> {
}
