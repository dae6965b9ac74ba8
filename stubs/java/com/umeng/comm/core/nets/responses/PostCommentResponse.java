/* Replaces the Umeng community SDK's PostCommentResponse (working replacement: the stored comment). */
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.nets.Response;

public class PostCommentResponse extends Response {
    private final Comment comment;

    public PostCommentResponse(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
