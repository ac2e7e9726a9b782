/*
 * A comment list fragment that wires CommentAdapter and the bottom input bar to PresenterComment.
 * Tapping a row chooses that comment to reply to, the delete button asks for confirmation before
 * deleting, and the send button passes the raw input to the presenter. The presenter calls back
 * through VComment to change the input hint, clear the input after a send, read the anonymous box
 * and push the total count to the adapter and the Comments title. The adapter is given mData once
 * in onCreate, so showList only notifies it.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorsano.mworking.ldxt.R;
import com.lorsano.mworking.ldxt.base.PresenterList;
import com.lorsano.mworking.ldxt.view.VComment;

import library.util.DialogUtil;

import mvp.model.bean.comment.Comment;

/**
 * The comments of the resource given as "rid", shown with CommentAdapter, with a bar below to
 * comment (optionally anonymous) or to reply to a tapped comment; one's own comments can be
 * deleted. Comments shows it and reads the count from its presenter.
 */
public class FragmentComment extends PresenterListFragment<Comment> implements VComment {
    private PresenterComment mPresenter;
    private CommentAdapter mAdapter;
    private EditText mInput;
    private CheckBox mAnonymous;

    public static FragmentComment getFragment(String rid) {
        FragmentComment fragment = new FragmentComment();
        Bundle bundle = new Bundle();
        bundle.putString("rid", rid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rid comes from the arguments that getFragment sets.
        mPresenter = new PresenterComment(getActivity(), getArguments().getString("rid"));
        mAdapter = new CommentAdapter(getActivity(),
                v -> mPresenter.toDetailPage(commentAt(v)),
                v -> {
                    // The comment is looked up when the button is tapped, so the confirm action
                    // deletes that object even if the rows shift while the dialog is open.
                    final Comment comment = commentAt(v);
                    DialogUtil.d(mContext, getString(R.string.comment_delete), false, R.string.confirm_delete,
                            R.string.cancel, () -> mPresenter.delete(comment));
                });
        mAdapter.setList(mData);
    }

    /**
     * CommentAdapter tags a row's buttons with the comment's time.
     */
    private Comment commentAt(View view) {
        // The tag is unboxed as a long, and the adapter maps that time back to a position in
        // mData.
        return mData.get(mAdapter.getItemPosByTs((long) view.getTag()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mListView is used before super.onViewCreated, so the base class must already have set it
        // when it created the view.
        mListView.setAdapter(mAdapter);
        mInput = (EditText) view.findViewById(R.id.comment_et);
        mAnonymous = (CheckBox) view.findViewById(R.id.anonymous_cb);
        view.findViewById(R.id.send_btn).setOnClickListener(v -> mPresenter.send(mInput.getText().toString()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public PresenterComment getPresenter() {
        return mPresenter;
    }

    @Override
    protected PresenterList<Comment> getListPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_comment;
    }

    @Override
    protected void showList() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Back first leaves a reply, going back to a plain comment.
     */
    @Override
    public boolean onBackPressed() {
        if (mPresenter.isReplying()) {
            mPresenter.toDetailPage(null);
            return true;
        }
        return false;
    }

    @Override
    public void setBottomReply(String reply) {
        // A null name gives the plain hint. Otherwise reply_hint is formatted with the name, which
        // is the same text PresenterComment puts in front of a reply.
        mInput.setHint(reply == null ? getString(R.string.comment_hint) : getString(R.string.reply_hint, reply));
    }

    @Override
    public void setBottomSend() {
        mInput.setText("");
        setBottomReply(null);
    }

    @Override
    public void setCommentCount(int count) {
        mAdapter.setAllCount(count);
        // The title changes only when the host is Comments; in any other host only the adapter
        // receives the count.
        if (getActivity() instanceof Comments) {
            ((Comments) getActivity()).setTitleText(getString(R.string.comment_title, count));
        }
    }

    @Override
    public boolean isAno() {
        return mAnonymous.isChecked();
    }
}
