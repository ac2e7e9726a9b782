/*
 * An ORMLite row for table album2: an album id and a title, with id as the key the database
 * assigns on insert.
 */
package com.lorsano.mworking.ldxt.model.ximalayamusic.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An audio album kept in doitem.db (DBHelper.getAlbums): the album's id and title.
 */
@DatabaseTable(tableName = "album2")
public class Album2 {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    long albumId;

    @DatabaseField
    String title;
}
