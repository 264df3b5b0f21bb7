/*
 * Mutable play record shared by the SQLite store in EndPlayInforManager and the upload in
 * CourseApi.uploadPlayRecords. Each field maps to one column of the end_play table.
 */
package com.norsatec.common_lib.bean.playvideo;

/**
 * A play record: kept locally, then uploaded. showLength is the record's total counted seconds;
 * lengths and positions are in seconds.
 */
public class EndPlayDto {
    /**
     * Row id. It stays null until the first save, and preInsertVideoInfo picks insert or update by
     * whether it is null.
     */
    private Long id;
    private String userId;
    /**
     * A String, while the course beans use Integer; initUpdateVideoDetail makes it with
     * String.valueOf.
     */
    private String courseId;
    private int showLength;
    private int videoLength;
    private int closePosition;
    private boolean isCompleted;
    /**
     * false means the row still has to be uploaded. Every save sets it back to false.
     */
    private boolean isUpdated;
    /**
     * Set as text on every save. markUpdated compares it, together with showLength, to tell
     * whether the row changed after it was read.
     */
    private String updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getShowLength() {
        return showLength;
    }

    public void setShowLength(int showLength) {
        this.showLength = showLength;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getClosePosition() {
        return closePosition;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public boolean getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
