/* Replaces the Umeng community SDK's CommentResponse (working replacement: one page of Comments). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Comment;

import java.util.List;

public class CommentResponse extends PagerResponse<List<Comment>> {
}
