/*
 * List view of Comment items with a bottom reply bar and a comment count.
 */
package com.lorsano.mworking.ldxt.view;

import mvp.model.bean.comment.Comment;

public interface VComment extends VBaseList<Comment> {
    void setBottomReply(String reply);

    void setBottomSend();

    void setCommentCount(int count);

    boolean isAno();
}
