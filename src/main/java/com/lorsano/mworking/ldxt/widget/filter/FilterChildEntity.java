/*
 * Holds one filter choice; name, value and type are fixed at construction, and only checked
 * changes.
 */
package com.lorsano.mworking.ldxt.widget.filter;

/**
 * One choice of a filter group in PopupFilterWindow: its label, the value it sends, and whether
 * it is checked. With type 1 the group allows one choice at a time, otherwise several.
 */
public class FilterChildEntity {

    /**
     * Any other type value lets several choices be checked.
     */
    public static final int TYPE_SINGLE = 1;

    private final String name;
    private final String value;
    private final int type;
    /**
     * Starts false; PopupFilterWindow writes it when the user confirms.
     */
    private boolean checked;

    public FilterChildEntity(String name, String value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
