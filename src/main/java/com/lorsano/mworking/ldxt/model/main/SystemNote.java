/*
 * Data holder for one announcement; its four private fields have no accessors here.
 */
package com.lorsano.mworking.ldxt.model.main;

/**
 * One system announcement of the home list (HomeNoteU); MainTabs keeps the list as JSON.
 */
public class SystemNote {
    private String id;
    private String title;
    private String content;
    private long ts;
}
