/*
 * ORMLite row of the do_item table with a rid and a title; the database assigns id on insert.
 */
package mvp.model.bean.category;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地待办项（doitem.db）
 */
@DatabaseTable(tableName = "do_item")
public class DoItem {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    String rid;

    @DatabaseField
    String title;

}
