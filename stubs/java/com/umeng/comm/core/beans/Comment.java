/* Replaces the Umeng community SDK's Comment (working replacement: a plain bean). */
package com.umeng.comm.core.beans;

public class Comment {
    public enum CommentOrder {ASC, DESC}

    public String id, feedId, text, replyCommentId;
    public CommUser creator, replyUser;
    public long createTime;
}
