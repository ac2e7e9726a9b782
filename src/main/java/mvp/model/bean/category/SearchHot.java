/*
 * ORMLite row of the search_hot table holding one search text and when it was searched; the
 * database assigns id on insert.
 */
package mvp.model.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地搜索历史（doitem.db）
 */
@DatabaseTable(tableName = "search_hot")
public class SearchHot {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    String content;

    /**
     * 搜索时间，毫秒
     */
    @DatabaseField
    long ts;

}
