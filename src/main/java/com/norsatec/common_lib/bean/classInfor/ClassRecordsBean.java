/*
 * Read-only item returned by the course list, search, experience and study record requests; only
 * deserialization fills its fields.
 */
package com.norsatec.common_lib.bean.classInfor;

/**
 * A course in a list; lengths and positions are in seconds.
 */
public class ClassRecordsBean {
    /**
     * Boxed, so it is null when the reply has no course id.
     */
    private Integer courseId;
    private String title;
    private String imgUrl;
    private int videoLength;
    private int closePosition;
    private boolean unShelve;

    public Integer getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public boolean isUnShelve() {
        return unShelve;
    }
}
