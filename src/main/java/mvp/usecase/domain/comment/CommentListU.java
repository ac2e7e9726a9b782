/*
 * Pages through a resource's comments. rid is fixed at construction, page_no can be set,
 * item_per_page stays 20, and Response describes the parsed reply.
 */
package mvp.usecase.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.comment.Comment;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 资源的评论列表, 分页, 新的在前
 */
public class CommentListU extends UseCase {
    private String rid;
    private int page_no = 1;
    /**
     * There is no setter, so a page holds at most 20 comments. With ttlcnt 45, the pages carry 20,
     * 20 and 5 comments, so page 3 is the last.
     */
    private int item_per_page = 20;

    public CommentListU(String rid) {
        this.rid = rid;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getCommentList(UserInfo.getUserInfo().getUid(), rid, page_no, item_per_page);
    }

    /**
     * ttlcnt is the resource's whole comment count, result one page of it.
     */
    public static class Response {
        @SerializedName("ttlcnt")
        int ttlcnt;
        @SerializedName("result")
        List<Comment> result;

        /**
         * Returns 0 if the reply lacks the key.
         */
        public int getTtlcnt() {
            return ttlcnt;
        }

        public List<Comment> getResult() {
            return result;
        }
    }
}
