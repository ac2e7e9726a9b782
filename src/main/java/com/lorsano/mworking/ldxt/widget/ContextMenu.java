/*
 * Plain data holder for one entry of the popup menu list: a label, a checked flag, an unread flag,
 * an image flag and an icon resource id. The list adapter reads these values when it draws each
 * row.
 */
package com.lorsano.mworking.ldxt.widget;

public class ContextMenu {

    String name;
    boolean checked = false;
    boolean image = false;
    boolean unread = false;
    /**
     * -1 marks that no icon was given; every constructor except the four-argument one leaves it at
     * -1.
     */
    int icSrc = -1;

    /**
     * Leaves name null until setName is called.
     */
    public ContextMenu() {
        checked = false;
    }

    public ContextMenu(String name) {
        this.name = name;
        checked = false;
    }

    public ContextMenu(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public ContextMenu(String name, boolean checked, boolean image, int icSrc) {
        this.name = name;
        this.checked = checked;
        this.image = image;
        this.icSrc = icSrc;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public int getIcSrc() {
        return icSrc;
    }

    public void setIcSrc(int icSrc) {
        this.icSrc = icSrc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
