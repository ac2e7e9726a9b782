/*
 * Builds a paged live-list query for the current user under one label, optionally narrowed by a
 * search key, a room id and tag ids. The setters change the query state, and
 * buildUseCaseObservable copies that state into a Body. There the enum label becomes its lowercase
 * wire string and the tag list becomes an int array.
 */
package mvp.usecase.domain.live;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class GetLiveListU extends UseCase {
    /**
     * Pages start at 1, while key and room_id default to empty strings and tags to an empty list,
     * so an unset filter is sent as "" or [].
     */
    private int page_no =1;
    private LiveListLabelType labelType ;
    private String key = "";
    private String room_id = "";
    private List<Integer> tags = new ArrayList<>();

    public void setKey(String key) {
        this.key = key;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * The list must be non-null and hold no null elements, because Body reads its size and unboxes
     * each entry.
     */
    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public GetLiveListU(LiveListLabelType labelType){
        this.labelType = labelType;
    }
    /**
     * Reads the current field values each time it runs, so changing page_no between builds moves
     * through the list page by page.
     */
    @Override protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getLiveList(new Body(SPHelper.getUserInfo().getUid(),page_no,labelType,key,room_id,tags));
    }

    public enum LiveListLabelType{
        LIVE, READY, VIDEO, COLLECT, SEARCH ;
    }

    public static class Body{
        @SerializedName("uid")
        String uid;
        @SerializedName("label")
        String label;
        @SerializedName("page")
        int page;
        @SerializedName("key")
        String key;
        @SerializedName("room_id")
        String room_id;
        @SerializedName("tag")
        int[] tag;

        public Body(String uid , int page , LiveListLabelType label,String key,String room_id,List<Integer> tags){
            this.uid = uid;
            this.page = page;
            // Each constant maps to its lowercase name, for example SEARCH to "search". A null
            // label leaves label null, which Gson omits from the JSON by default.
            if(label == LiveListLabelType.LIVE)
                this.label = "live" ;
            else if(label == LiveListLabelType.READY)
                this.label = "ready";
            else if(label == LiveListLabelType.VIDEO)
                this.label = "video";
            else if(label == LiveListLabelType.COLLECT)
                this.label = "collect";
            else if(label == LiveListLabelType.SEARCH)
                this.label = "search";
            this.key = key;
            this.room_id = room_id;
            // Copies the boxed list into a primitive array so the tag field serializes as a JSON
            // number array, e.g. [3, 7] for tags 3 and 7.
            this.tag = new int[tags.size()];
            for(int i = 0 ; i < tags.size() ; i++){
                this.tag[i] = (int)tags.get(i);
            }
        }
    }
}
