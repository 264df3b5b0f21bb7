/*
 * Play information from CourseApi.getPlayInfo. It is Parcelable, so it can travel in an Intent or
 * Bundle between screens. Android rebuilds it through CREATOR, which calls the Parcel constructor.
 */
package com.norsatec.common_lib.bean.playvideo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play information of a course: sources, charging flags and the user's remaining balance in
 * minutes for the course's class type; lengths and positions are in seconds.
 */
public class CourseVideoInfor implements Parcelable {
    private Integer courseId;
    private String title;
    private String playUrl;
    private String vid;
    private int videoLength;
    private boolean freeShow;
    private boolean needCharge;
    private int balance;
    private int closePosition;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one has to be written out.
     */
    public CourseVideoInfor() {
    }

    protected CourseVideoInfor(Parcel in) {
        // readValue with the Integer class loader pairs with writeValue, so a null courseId reads
        // back as null; readInt could not carry null.
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        playUrl = in.readString();
        vid = in.readString();
        videoLength = in.readInt();
        // Booleans travel as 0 or 1; any nonzero int reads back as true.
        freeShow = in.readInt() != 0;
        needCharge = in.readInt() != 0;
        balance = in.readInt();
        closePosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in exactly the order the Parcel constructor reads them. A new field
        // must go at the same position in both places, or every later value shifts into the wrong
        // field.
        dest.writeValue(courseId);
        dest.writeString(title);
        dest.writeString(playUrl);
        dest.writeString(vid);
        dest.writeInt(videoLength);
        dest.writeInt(freeShow ? 1 : 0);
        dest.writeInt(needCharge ? 1 : 0);
        dest.writeInt(balance);
        dest.writeInt(closePosition);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<CourseVideoInfor> CREATOR = new Creator<CourseVideoInfor>() {
        @Override
        public CourseVideoInfor createFromParcel(Parcel in) {
            return new CourseVideoInfor(in);
        }

        @Override
        public CourseVideoInfor[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            return new CourseVideoInfor[size];
        }
    };

    public Integer getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVid() {
        return vid;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public boolean isFreeShow() {
        return freeShow;
    }

    public boolean isNeedCharge() {
        return needCharge;
    }

    public int getBalance() {
        return balance;
    }

    public int getClosePosition() {
        return closePosition;
    }
}
