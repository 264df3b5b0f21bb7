package com.norsatec.common_lib.bean.classInfor;

/**
 * A class series, shown as one catalogue tab.
 */
public class ClassSeriesInfor {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
