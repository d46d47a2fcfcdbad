/*
 * Carries one comment text string, set by the constructor and replaceable with setCommentContent;
 * the field is package-private, so classes in this package can also reach it directly.
 */
package com.talvotia.android.event;

public class CommentSuccessUpdateList {
    String commentContent;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public CommentSuccessUpdateList(String commentContent) {
        this.commentContent = commentContent;
    }
}
