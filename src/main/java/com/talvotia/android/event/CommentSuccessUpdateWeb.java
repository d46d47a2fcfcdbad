/*
 * Holds a single comment string, given at construction and changeable through setCommentContent;
 * other classes in this package can also use the package-private field directly.
 */
package com.talvotia.android.event;

public class CommentSuccessUpdateWeb {
    String commentContent;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public CommentSuccessUpdateWeb(String commentContent) {
        this.commentContent = commentContent;
    }
}
