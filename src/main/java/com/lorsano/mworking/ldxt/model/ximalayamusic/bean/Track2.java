/*
 * An ORMLite row for table track2: a track id, its album id and a title, with id as the key the
 * database assigns on insert.
 */
package com.lorsano.mworking.ldxt.model.ximalayamusic.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An audio track kept in doitem.db (DBHelper.getTracks): the track's id, its album and title.
 */
@DatabaseTable(tableName = "track2")
public class Track2 {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    long trackId;

    @DatabaseField
    long albumId;

    @DatabaseField
    String title;
}
