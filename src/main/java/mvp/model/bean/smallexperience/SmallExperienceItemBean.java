/*
 * One short video with its author, tags, script and interaction data. Only liked, like_num,
 * collect_num, is_collection and the like total have setters, so only likes and collections can be
 * changed locally. Comment, share and view counts stay as received.
 */
package mvp.model.bean.smallexperience;

import java.util.List;

/**
 * 一条小经验（短视频）及其互动数据。liked、is_collection：1 表示本人已点赞、已收藏。
 */
public class SmallExperienceItemBean {

    private String id;
    private String title;
    private String create_ts;
    private String video_img;
    private String video_src;
    private String share_url;
    private SmallExperienceItemUserBean user;
    private List<SmallExperienceItemTagBean> tag;
    /**
     * 1-置顶
     */
    private int is_top;
    /**
     * 1 means the current user liked it. like_num and like.total are kept separately, so a like
     * changes all three: liked becomes 1 and 7 likes become 8.
     */
    private int liked;
    /**
     * Holds a like total and some of the users who liked; getTotal is not derived from like_num,
     * so keep them in step.
     */
    private LikeBean like;
    private SmallExperienceItemCommentWrapper comment;
    private int like_num;
    private int collect_num;
    private int comment_num;
    private int share_num;
    private int view_num;
    private int is_collection;
    private SmallExperienceDramaWrapper drama;

    /**
     * 点赞的人数和部分点赞人
     */
    public static class LikeBean {

        private int total;
        private List<SmallExperienceItemUserBean> user_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SmallExperienceItemUserBean> getUser_list() {
            return user_list;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_src() {
        return video_src;
    }

    public String getShare_url() {
        return share_url;
    }

    public SmallExperienceItemUserBean getUser() {
        return user;
    }

    public List<SmallExperienceItemTagBean> getTag() {
        return tag;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public LikeBean getLike() {
        return like;
    }

    public SmallExperienceItemCommentWrapper getComment() {
        return comment;
    }

    public int getLike_num() {
        return like_num;
    }

    /**
     * No bounds check: decrementing from 0 stores -1.
     */
    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getView_num() {
        return view_num;
    }

    public int getIs_collection() {
        return is_collection;
    }

    /**
     * Set 1 for collected; like liked, this does not touch collect_num, which the caller updates
     * alongside.
     */
    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public SmallExperienceDramaWrapper getDrama() {
        return drama;
    }
}
