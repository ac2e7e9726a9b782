/*
 * Keeps each row as an untyped JsonElement so that one page class can serve every category.
 * getCategoryList picks the row class from the requested type, parses each element with one shared
 * Gson and stamps the type on the result.
 */
package mvp.model.bean.category;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源分页列表。行以原始 JSON 保存，取出时按所请求的类别转换成对应的类。
 */
public class CategoryWrapper {

    /**
     * One Gson instance is reused for every row; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    @SerializedName("ttlcnt")
    int totalCount;

    @SerializedName("result")
    List<JsonElement> result;

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Rows of type 2 become Exam, 6 Plan, 7 Survey, 8 Live, and every other type (training,
     * shelf, search results) Train. Each row carries the given type.
     */
    public List<Category> getCategoryList(int categoryType) {
        Class<? extends Category> rowClass;
        switch (categoryType) {
            case 2:
                rowClass = Exam.class;
                break;
            case 6:
                rowClass = Plan.class;
                break;
            case 7:
                rowClass = Survey.class;
                break;
            case 8:
                rowClass = Live.class;
                break;
            default:
                rowClass = Train.class;
                break;
        }
        List<Category> list = new ArrayList<>();
        // A page with no result key gives an empty list, not null.
        if (result != null) {
            for (JsonElement element : result) {
                Category category = GSON.fromJson(element, rowClass);
                // categoryType is transient, so it can be set only here after parsing, never from
                // the JSON.
                category.categoryType = categoryType;
                list.add(category);
            }
        }
        return list;
    }

}
