/*
 * One backup entry: a name and a date String plus a select flag. select starts false, and date has
 * a getter only.
 */
package com.obvadex.ecloud.model;

public class SystemBackupBean {
    private boolean select;
    private String name;
    /**
     * date is a String, so sorting by it compares text, not time.
     */
    private String date;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }
}
