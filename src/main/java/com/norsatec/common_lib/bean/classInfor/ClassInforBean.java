package com.norsatec.common_lib.bean.classInfor;

/**
 * A class of a series; its class type id identifies it in the course requests.
 */
public class ClassInforBean {
    private int classTypeId;
    private String title;
    private String imgPath;

    public int getClassTypeId() {
        return classTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }
}
