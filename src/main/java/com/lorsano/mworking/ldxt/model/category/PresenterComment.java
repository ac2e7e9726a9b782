/*
 * A comment list presenter for one resource. Pages come from CommentListU, whose response carries
 * both the page's comments and the total count, and the count is pushed to the VComment view.
 * toDetailPage opens no screen here; it chooses mReplyTo and changes the input hint. send posts a
 * new comment or a reply, then clears the reply state and reloads on success, and delete removes
 * the matching row and lowers the count by one. The attached mVBaseL must implement VComment,
 * because every callback casts it.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.PresenterList;
import com.lorsano.mworking.ldxt.view.VComment;

import java.lang.reflect.Type;
import java.util.List;

import mvp.model.bean.comment.Comment;
import mvp.usecase.domain.comment.CommentAddU;
import mvp.usecase.domain.comment.CommentDeleteU;
import mvp.usecase.domain.comment.CommentListU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.UseCase;

/**
 * The comments of one resource for a VComment view: loads them page by page, sends a comment or a
 * reply to the comment chosen by toDetailPage, deletes one, and keeps the resource's comment count.
 */
public class PresenterComment extends PresenterList<Comment> {
    private final String mRid;
    private final CommentListU mListU;
    private int mCommentCount;
    private Comment mReplyTo;

    public PresenterComment(Context context, String rid) {
        super(context);
        mRid = rid;
        mListU = new CommentListU(rid);
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    @Override
    protected Type getType() {
        return new TypeToken<List<Comment>>() {
        }.getType();
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected UseCase getRefreshUseCase(int page) {
        mListU.setPage_no(page);
        return mListU;
    }

    @Override
    protected boolean setData(Object data, int type) {
        CommentListU.Response response = new Gson().fromJson((JsonElement) data, CommentListU.Response.class);
        if (response == null) {
            // A null response leaves the count unchanged and passes null on to setList.
            return setList(null, type);
        }
        // The count is updated on every page load, so the total follows the server's value each
        // time.
        setCommentCount(response.getTtlcnt());
        return setList(response.getResult(), type);
    }

    private void setCommentCount(int count) {
        mCommentCount = count;
        ((VComment) mVBaseL).setCommentCount(count);
    }

    /**
     * Chooses the comment that the next send replies to; null goes back to a plain comment.
     */
    @Override
    public void toDetailPage(Comment comment) {
        mReplyTo = comment;
        ((VComment) mVBaseL).setBottomReply(comment == null ? null : comment.getName());
    }

    boolean isReplying() {
        return mReplyTo != null;
    }

    /**
     * Sends the text as a comment, or as a reply when one is chosen, then reloads the list.
     */
    void send(String content) {
        // Text that is empty or only whitespace is dropped without a request; content itself must
        // not be null.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        CommentAddU addU;
        if (mReplyTo != null) {
            // A reply reads as its input hint did: "回复 name：" and the text.
            addU = new CommentAddU(mRid, mContext.getString(R.string.reply_hint, mReplyTo.getName()) + content);
            // The comment being replied to is identified by its time, the same value that delete
            // uses.
            addU.setReply(mReplyTo.getTime());
        } else {
            addU = new CommentAddU(mRid, content);
        }
        addU.setAnonymous(((VComment) mVBaseL).isAno());
        mVBaseL.showProgressBar();
        addU.execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                // mReplyTo is cleared before the hint is reset, so isReplying reports false once
                // the input shows the plain hint again.
                mReplyTo = null;
                ((VComment) mVBaseL).setBottomSend();
                refresh();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mVBaseL.hideProgressBar();
            }
        });
    }

    void delete(final Comment comment) {
        new CommentDeleteU(mRid, comment.getTime()).execute(new BSubscriber3(mContext) {
            @Override
            public void onResponseSuccess() {
                for (int i = 0; i < mVBaseL.getDataCount(); i++) {
                    // Comments are compared by identity, so if a refresh replaced the list before
                    // the response arrived, no row is removed and the count stays the same.
                    if (mVBaseL.getItem(i) == comment) {
                        mVBaseL.removeItem(i);
                        // E.g. 12 becomes 11, pushed to the view just like a loaded count.
                        setCommentCount(mCommentCount - 1);
                        return;
                    }
                }
            }
        });
    }
}
