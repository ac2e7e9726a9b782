/*
 * Declares every server call as a Retrofit method that returns an Observable of the BaseNetEntity3
 * envelope. getInstance hands out the implementation that Net builds for the current base address,
 * and each use case calls one of these methods from its buildUseCaseObservable. Nothing is sent
 * until the Observable is subscribed. An HTTP failure arrives through onError rather than as an
 * envelope, so callers see two kinds of failure: transport errors and non-zero codes.
 */
package mvp.usecase.net;

import mvp.model.bean.user.QuickExperienceApplyInfo;

import mvp.usecase.domain.category.AddMClassU;
import mvp.usecase.domain.category.CategoryBaseU;
import mvp.usecase.domain.category.CategoryU;
import mvp.usecase.domain.category.MClassLikeU;
import mvp.usecase.domain.category.PDFU;
import mvp.usecase.domain.category.TrainingCU;
import mvp.usecase.domain.category.TrainingMainCreditU;
import mvp.usecase.domain.comment.CommentAddU;
import mvp.usecase.domain.comment.CommentDeleteU;
import mvp.usecase.domain.live.CheckLiveRoomInfoU;
import mvp.usecase.domain.live.GetLiveListU;
import mvp.usecase.domain.live.LiveGetPlayBackTagLU;
import mvp.usecase.domain.live.SaveLiveTalkInfoU;
import mvp.usecase.domain.live.UserEnterLiveRoomU;
import mvp.usecase.domain.main.AddNPSU;
import mvp.usecase.domain.main.DoActU;
import mvp.usecase.domain.main.ForgotPasswordU;
import mvp.usecase.domain.main.LoginU;
import mvp.usecase.domain.main.MarkV2U;
import mvp.usecase.domain.other.RegusrGuestU;
import mvp.usecase.domain.pan.PanAddU;
import mvp.usecase.domain.pan.PanDeleteU;
import mvp.usecase.domain.setting.GetProgressU;
import mvp.usecase.domain.smallexperience.SmallExperienceAddAdmireU;
import mvp.usecase.domain.smallexperience.SmallExperienceAddExperienceU;
import mvp.usecase.domain.smallexperience.SmallExperienceAddGroupU;
import mvp.usecase.domain.smallexperience.SmallExperienceAddInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceCommentAddU;
import mvp.usecase.domain.smallexperience.SmallExperienceCommentDeleteU;
import mvp.usecase.domain.smallexperience.SmallExperienceDeleteExperienceU;
import mvp.usecase.domain.smallexperience.SmallExperienceDeleteInteractionStateU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberConfirmU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberDeleteU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberModifyU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupMemberU;
import mvp.usecase.domain.smallexperience.SmallExperienceGroupSearchUserU;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's calls, one per use-case request. Each is a POST to the base address (Net) plus the
 * method's name; a request object goes as a JSON body, plain values as form fields under their
 * parameter names. Every answer is the envelope BaseNetEntity3.
 */
public interface RestRepository {

    /**
     * Goes through Net on every call instead of caching the result, so a use case built after
     * changeCloud already targets the new address.
     */
    static RestRepository getInstance() {
        return Net.repository();
    }

    @FormUrlEncoded
    @POST("trainAndShelfSearchHotKey")
    Observable<BaseNetEntity3> trainAndShelfSearchHotKey(@Field("uid") String uid, @Field("type") String type);

    @FormUrlEncoded
    @POST("getTrainHistoryList")
    Observable<BaseNetEntity3> getTrainHistoryList(@Field("uid") String uid, @Field("type") String type);

    @FormUrlEncoded
    @POST("getTrainLastView")
    Observable<BaseNetEntity3> getTrainLastView(@Field("uid") String uid, @Field("type") String type);

    /**
     * A paged list: page_no picks the page and item_per_page sets its size. op is passed through
     * as a number.
     */
    @FormUrlEncoded
    @POST("getTrainReadRankList")
    Observable<BaseNetEntity3> getTrainReadRankList(@Field("uid") String uid, @Field("rid") String rid,
            @Field("op") int op, @Field("page_no") int page_no, @Field("item_per_page") int item_per_page);

    @POST("getCreditConfig")
    Observable<BaseNetEntity3> getCreditConfig(@Body TrainingMainCreditU.Body body);

    @FormUrlEncoded
    @POST("getChatter")
    Observable<BaseNetEntity3> getChatter(@Field("uid") String uid, @Field("qid") String qid);

    /**
     * The live room calls in this run each send the matching use case's Body as JSON.
     */
    @POST("checkLiveInfo")
    Observable<BaseNetEntity3> checkLiveInfo(@Body CheckLiveRoomInfoU.Body body);

    @POST("getLiveList")
    Observable<BaseNetEntity3> getLiveList(@Body GetLiveListU.Body body);

    @POST("getLivePlayBackTagList")
    Observable<BaseNetEntity3> getLivePlayBackTagList(@Body LiveGetPlayBackTagLU.Body body);

    @POST("saveLiveTalkInfo")
    Observable<BaseNetEntity3> saveLiveTalkInfo(@Body SaveLiveTalkInfoU.Body body);

    @POST("userEnterRoom")
    Observable<BaseNetEntity3> userEnterRoom(@Body UserEnterLiveRoomU.Body body);

    @POST("addNPS")
    Observable<BaseNetEntity3> addNPS(@Body AddNPSU.Body body);

    @POST("doAct")
    Observable<BaseNetEntity3> doAct(@Body DoActU.Body body);

    @POST("forgotPassword")
    Observable<BaseNetEntity3> forgotPassword(@Body ForgotPasswordU.Body body);

    /**
     * The only call with no parameters at all: a bare POST to getApplyConfig.
     */
    @POST("getApplyConfig")
    Observable<BaseNetEntity3> getApplyConfig();

    @POST("mark_v2")
    Observable<BaseNetEntity3> mark_v2(@Body MarkV2U.Body body);

    /**
     * The body here is a model bean, not a use case's Body class, but Gson writes it as JSON in
     * the same way.
     */
    @POST("setApplyInfo")
    Observable<BaseNetEntity3> setApplyInfo(@Body QuickExperienceApplyInfo body);

    /**
     * The small-experience writes (admire, add, group, comment, delete and interaction-state
     * changes) each post their use case's Body as JSON.
     */
    @POST("add_experience_admire")
    Observable<BaseNetEntity3> add_experience_admire(@Body SmallExperienceAddAdmireU.Body body);

    @POST("add_experience")
    Observable<BaseNetEntity3> add_experience(@Body SmallExperienceAddExperienceU.Body body);

    @POST("experience_add_group")
    Observable<BaseNetEntity3> experience_add_group(@Body SmallExperienceAddGroupU.Body body);

    @POST("add_experience_interaction_state")
    Observable<BaseNetEntity3> add_experience_interaction_state(@Body SmallExperienceAddInteractionStateU.Body body);

    @POST("add_experience_comment")
    Observable<BaseNetEntity3> add_experience_comment(@Body SmallExperienceCommentAddU.Body body);

    @POST("delete_experience_comment")
    Observable<BaseNetEntity3> delete_experience_comment(@Body SmallExperienceCommentDeleteU.Body body);

    @POST("delete_experience")
    Observable<BaseNetEntity3> delete_experience(@Body SmallExperienceDeleteExperienceU.Body body);

    @POST("delete_experience_interaction_state")
    Observable<BaseNetEntity3> delete_experience_interaction_state(
            @Body SmallExperienceDeleteInteractionStateU.Body body);

    /**
     * Feed query: start_time and end_time are longs sent as decimal text, and page_num with
     * item_per_page pages the result. These experience calls use page_num where most other lists
     * use page_no.
     */
    @FormUrlEncoded
    @POST("get_experience_feed_list")
    Observable<BaseNetEntity3> get_experience_feed_list(@Field("uid") String uid, @Field("group_id") int group_id,
            @Field("start_time") long start_time, @Field("end_time") long end_time, @Field("page_num") int page_num,
            @Field("item_per_page") int item_per_page);

    /**
     * Uses the same paging pair as the feed: page_num and item_per_page.
     */
    @FormUrlEncoded
    @POST("get_experience_admire_list")
    Observable<BaseNetEntity3> get_experience_admire_list(@Field("uid") String uid, @Field("page_num") int page_num,
            @Field("item_per_page") int item_per_page);

    /**
     * id is a String here, but an int in getSmallExperienceGroupMemberList and a long in
     * get_experience_msg_info. Each goes on the wire as text, so the Java type only limits what
     * callers can pass.
     */
    @FormUrlEncoded
    @POST("getSmallExperienceGroupCommentList")
    Observable<BaseNetEntity3> getSmallExperienceGroupCommentList(@Field("uid") String uid, @Field("id") String id);

    @FormUrlEncoded
    @POST("get_experience_info")
    Observable<BaseNetEntity3> get_experience_info(@Field("uid") String uid, @Field("id") String id);

    @FormUrlEncoded
    @POST("get_experience_group_img_list")
    Observable<BaseNetEntity3> get_experience_group_img_list(@Field("uid") String uid);

    /**
     * type is sent as a number together with the item id and the paging fields.
     */
    @FormUrlEncoded
    @POST("get_experience_interaction_user_list")
    Observable<BaseNetEntity3> get_experience_interaction_user_list(@Field("uid") String uid,
            @Field("type") int type, @Field("id") String id, @Field("page_num") int page_num,
            @Field("item_per_page") int item_per_page);

    /**
     * Paged with page_no alone; no page size is sent.
     */
    @FormUrlEncoded
    @POST("getSmallExperienceGroupMemberList")
    Observable<BaseNetEntity3> getSmallExperienceGroupMemberList(@Field("uid") String uid, @Field("id") int id,
            @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("get_experience_msg_info")
    Observable<BaseNetEntity3> get_experience_msg_info(@Field("uid") String uid, @Field("id") long id);

    @FormUrlEncoded
    @POST("get_experience_msg_list")
    Observable<BaseNetEntity3> get_experience_msg_list(@Field("uid") String uid, @Field("page_num") int page_num,
            @Field("item_per_page") int item_per_page);

    /**
     * This call and the ones below that declare only uid post nothing else.
     */
    @FormUrlEncoded
    @POST("get_experience_template_list")
    Observable<BaseNetEntity3> get_experience_template_list(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("get_video_record_info")
    Observable<BaseNetEntity3> get_video_record_info(@Field("uid") String uid);

    /**
     * group_id is an int here, unlike the String ids used by most calls.
     */
    @FormUrlEncoded
    @POST("get_experience_group_info")
    Observable<BaseNetEntity3> get_experience_group_info(@Field("uid") String uid, @Field("group_id") int group_id);

    @FormUrlEncoded
    @POST("get_experience_group_list_simple")
    Observable<BaseNetEntity3> get_experience_group_list_simple(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("get_experience_group_list")
    Observable<BaseNetEntity3> get_experience_group_list(@Field("uid") String uid);

    /**
     * The group member changes and the department and user lookups send JSON Bodies.
     */
    @POST("group_member_confirm")
    Observable<BaseNetEntity3> group_member_confirm(@Body SmallExperienceGroupMemberConfirmU.Body body);

    @POST("small_experience_group_member_delete")
    Observable<BaseNetEntity3> small_experience_group_member_delete(@Body SmallExperienceGroupMemberDeleteU.Body body);

    @POST("group_member_modify")
    Observable<BaseNetEntity3> group_member_modify(@Body SmallExperienceGroupMemberModifyU.Body body);

    @POST("viewdpt_v2")
    Observable<BaseNetEntity3> viewdpt_v2(@Body SmallExperienceGroupMemberU.Body body);

    @POST("search_user_address")
    Observable<BaseNetEntity3> search_user_address(@Body SmallExperienceGroupSearchUserU.Body body);

    @FormUrlEncoded
    @POST("get_experience_my_collect_experience_list")
    Observable<BaseNetEntity3> get_experience_my_collect_experience_list(@Field("uid") String uid,
            @Field("page_num") int page_num, @Field("item_per_page") int item_per_page);

    @FormUrlEncoded
    @POST("get_experience_my_experience_list")
    Observable<BaseNetEntity3> get_experience_my_experience_list(@Field("uid") String uid,
            @Field("page_num") int page_num, @Field("item_per_page") int item_per_page);

    /**
     * Search pages by pageNum, in camel case, unlike the page_num of the other experience lists;
     * the field name must match exactly.
     */
    @FormUrlEncoded
    @POST("get_experience_search_list")
    Observable<BaseNetEntity3> get_experience_search_list(@Field("uid") String uid, @Field("keyWord") String keyWord,
            @Field("pageNum") int pageNum);

    /**
     * Category and course calls: getCategoryList, getCategoryBase, pdfRead and getTrainingComment
     * send JSON, and the rest of this group send form fields.
     */
    @POST("getCategoryList")
    Observable<BaseNetEntity3> getCategoryList(@Body CategoryU.Body body);

    @FormUrlEncoded
    @POST("getCategoryDetail")
    Observable<BaseNetEntity3> getCategoryDetail(@Field("uid") String uid, @Field("rid") String rid);

    @POST("getCategoryBase")
    Observable<BaseNetEntity3> getCategoryBase(@Body CategoryBaseU.Body body);

    /**
     * credit is sent as integer text together with the resource id rid.
     */
    @FormUrlEncoded
    @POST("categoryRate")
    Observable<BaseNetEntity3> categoryRate(@Field("uid") String uid, @Field("rid") String rid,
            @Field("credit") int credit);

    @FormUrlEncoded
    @POST("getClassification")
    Observable<BaseNetEntity3> getClassification(@Field("uid") String uid, @Field("type") String type);

    /**
     * isEnroll is a boolean, so Retrofit sends "true" or "false"; the same holds for isAdd in
     * store.
     */
    @FormUrlEncoded
    @POST("enroll")
    Observable<BaseNetEntity3> enroll(@Field("uid") String uid, @Field("rid") String rid,
            @Field("isEnroll") boolean isEnroll);

    @FormUrlEncoded
    @POST("planDeleteEnroll")
    Observable<BaseNetEntity3> planDeleteEnroll(@Field("uid") String uid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("store")
    Observable<BaseNetEntity3> store(@Field("uid") String uid, @Field("rid") String rid, @Field("type") String type,
            @Field("isAdd") boolean isAdd);

    @FormUrlEncoded
    @POST("markRead")
    Observable<BaseNetEntity3> markRead(@Field("uid") String uid, @Field("rid") String rid);

    /**
     * time and percent are both ints sent as text, e.g. time=30&percent=50.
     */
    @FormUrlEncoded
    @POST("periodUpdate")
    Observable<BaseNetEntity3> periodUpdate(@Field("uid") String uid, @Field("rid") String rid,
            @Field("time") int time, @Field("percent") int percent);

    @POST("pdfRead")
    Observable<BaseNetEntity3> pdfRead(@Body PDFU.Body body);

    @POST("getTrainingComment")
    Observable<BaseNetEntity3> getTrainingComment(@Body TrainingCU.Body body);

    /**
     * Paged with page_no only, like getMyMClassList below.
     */
    @FormUrlEncoded
    @POST("getMClassChnListMain")
    Observable<BaseNetEntity3> getMClassChnListMain(@Field("uid") String uid, @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("getMyMClassList")
    Observable<BaseNetEntity3> getMyMClassList(@Field("uid") String uid, @Field("page_no") int page_no);

    /**
     * Live session calls: getLiveUserSigAndToken sends only uid, and the calls after it send uid
     * and rid as form fields.
     */
    @FormUrlEncoded
    @POST("getLiveUserSigAndToken")
    Observable<BaseNetEntity3> getLiveUserSigAndToken(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("getLiveInfo")
    Observable<BaseNetEntity3> getLiveInfo(@Field("uid") String uid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("getLiveRoomTimeInfo")
    Observable<BaseNetEntity3> getLiveRoomTimeInfo(@Field("uid") String uid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("sendUserAlive")
    Observable<BaseNetEntity3> sendUserAlive(@Field("uid") String uid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("sendRecordTime")
    Observable<BaseNetEntity3> sendRecordTime(@Field("uid") String uid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("sendStartPlayVideo")
    Observable<BaseNetEntity3> sendStartPlayVideo(@Field("uid") String uid, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("sendStopPlayVideo")
    Observable<BaseNetEntity3> sendStopPlayVideo(@Field("uid") String uid, @Field("rid") String rid);

    /**
     * status is an int sent as text alongside uid and rid.
     */
    @FormUrlEncoded
    @POST("setLiveCollectionStatus")
    Observable<BaseNetEntity3> setLiveCollectionStatus(@Field("uid") String uid, @Field("rid") String rid,
            @Field("status") int status);

    @FormUrlEncoded
    @POST("userLeaveRoom")
    Observable<BaseNetEntity3> userLeaveRoom(@Field("uid") String uid, @Field("rid") String rid);

    /**
     * login sends its Body as JSON, and its answer comes in the same envelope as every other call.
     */
    @POST("login")
    Observable<BaseNetEntity3> login(@Body LoginU.Body body);

    /**
     * version is a string field, so a value such as "1.0" goes as written.
     */
    @FormUrlEncoded
    @POST("checkUpdate")
    Observable<BaseNetEntity3> checkUpdate(@Field("uid") String uid, @Field("language") String language,
            @Field("version") String version);

    @FormUrlEncoded
    @POST("getHomeNote")
    Observable<BaseNetEntity3> getHomeNote(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("mark")
    Observable<BaseNetEntity3> mark(@Field("uid") String uid, @Field("op") String op);

    /**
     * ts is a long sent as decimal text together with type.
     */
    @FormUrlEncoded
    @POST("updMess")
    Observable<BaseNetEntity3> updMess(@Field("uid") String uid, @Field("ts") long ts, @Field("type") String type);

    @FormUrlEncoded
    @POST("getUserDetail")
    Observable<BaseNetEntity3> getUserDetail(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("getUserInauguralTimeInfo")
    Observable<BaseNetEntity3> getUserInauguralTimeInfo(@Field("uid") String uid);

    /**
     * The guest calls take no uid: registration sends its Body as JSON, and the code request sends
     * account and kind as form fields.
     */
    @POST("regusrGuest")
    Observable<BaseNetEntity3> regusrGuest(@Body RegusrGuestU.Body body);

    @FormUrlEncoded
    @POST("sendSmsGuest")
    Observable<BaseNetEntity3> sendSmsGuest(@Field("account") String account, @Field("kind") int kind);

    @FormUrlEncoded
    @POST("cloud")
    Observable<BaseNetEntity3> cloud(@Field("code") String code);

    /**
     * bind and setSwitch each send uid plus two strings exactly as given.
     */
    @FormUrlEncoded
    @POST("bind")
    Observable<BaseNetEntity3> bind(@Field("uid") String uid, @Field("udid") String udid,
            @Field("option") String option);

    @FormUrlEncoded
    @POST("setSwitch")
    Observable<BaseNetEntity3> setSwitch(@Field("uid") String uid, @Field("type") String type,
            @Field("option") String option);

    /**
     * The approval list's paging sits inside its JSON Body, not in form fields.
     */
    @POST("getProgress")
    Observable<BaseNetEntity3> getProgress(@Body GetProgressU.Body body);

    @FormUrlEncoded
    @POST("getCredit")
    Observable<BaseNetEntity3> getCredit(@Field("uid") String uid);

    /**
     * The page number goes as the form field "page", unlike the page_no of other lists.
     */
    @FormUrlEncoded
    @POST("getHonorRank")
    Observable<BaseNetEntity3> getHonorRank(@Field("uid") String uid, @Field("page") int page);

    /**
     * ids is a single string sent unsplit.
     */
    @FormUrlEncoded
    @POST("tagDel")
    Observable<BaseNetEntity3> tagDel(@Field("uid") String uid, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("addFeedback")
    Observable<BaseNetEntity3> addFeedback(@Field("uid") String uid, @Field("content") String content);

    /**
     * Pages by page and filters by employee_id.
     */
    @FormUrlEncoded
    @POST("getChatterList")
    Observable<BaseNetEntity3> getChatterList(@Field("uid") String uid, @Field("employee_id") String employee_id,
            @Field("page") int page);

    /**
     * url is sent with the content and is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("addChatter")
    Observable<BaseNetEntity3> addChatter(@Field("uid") String uid, @Field("content") String content, @Field("url") String url);

    @FormUrlEncoded
    @POST("getZanShangList")
    Observable<BaseNetEntity3> getZanShangList(@Field("uid") String uid, @Field("type") String type);

    @FormUrlEncoded
    @POST("registerCompany")
    Observable<BaseNetEntity3> registerCompany(@Field("uid") String uid, @Field("company") String company);

    /**
     * Paged comment list using both page_no and item_per_page; adding and deleting comments use
     * JSON Bodies instead.
     */
    @FormUrlEncoded
    @POST("getCommentList")
    Observable<BaseNetEntity3> getCommentList(@Field("uid") String uid, @Field("rid") String rid, @Field("page_no") int page_no,
            @Field("item_per_page") int item_per_page);

    @POST("addComment")
    Observable<BaseNetEntity3> addComment(@Body CommentAddU.Body body);

    @POST("deleteComment")
    Observable<BaseNetEntity3> deleteComment(@Body CommentDeleteU.Body body);

    @FormUrlEncoded
    @POST("getStoreList")
    Observable<BaseNetEntity3> getStoreList(@Field("uid") String uid, @Field("page_no") int page_no,
            @Field("item_per_page") int item_per_page);

    /**
     * tag and key are sent as given, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("getMClassList")
    Observable<BaseNetEntity3> getMClassList(@Field("uid") String uid, @Field("tag") String tag, @Field("key") String key,
            @Field("page_no") int page_no);

    @FormUrlEncoded
    @POST("getMClassDetail")
    Observable<BaseNetEntity3> getMClassDetail(@Field("uid") String uid, @Field("mcid") String mcid);

    /**
     * Liking and adding micro-classes send JSON Bodies.
     */
    @POST("likeMClass")
    Observable<BaseNetEntity3> likeMClass(@Body MClassLikeU.Body body);

    @POST("addMClass")
    Observable<BaseNetEntity3> addMClass(@Body AddMClassU.Body body);

    /**
     * PanListU maps its booleans to 1 or 0 before calling, so personal and mine arrive as numbers.
     */
    @FormUrlEncoded
    @POST("getPanList")
    Observable<BaseNetEntity3> getPanList(@Field("uid") String uid, @Field("dir_id") String dir_id, @Field("personal") int personal,
            @Field("mine") int mine);

    /**
     * Pan add and delete send JSON Bodies that carry the uid inside, unlike getPanList's form
     * fields.
     */
    @POST("addPanFile")
    Observable<BaseNetEntity3> addPanFile(@Body PanAddU.Body body);

    @POST("deletePanFile")
    Observable<BaseNetEntity3> deletePanFile(@Body PanDeleteU.Body body);

    /**
     * Tag list and tag add post form fields, and niming goes as an int.
     */
    @FormUrlEncoded
    @POST("tagList")
    Observable<BaseNetEntity3> tagList(@Field("uid") String uid, @Field("eid") String eid);

    @FormUrlEncoded
    @POST("tagAdd")
    Observable<BaseNetEntity3> tagAdd(@Field("uid") String uid, @Field("eid") String eid, @Field("name") String name,
            @Field("niming") int niming);
}
