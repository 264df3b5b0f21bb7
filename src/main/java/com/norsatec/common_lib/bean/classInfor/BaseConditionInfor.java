package com.norsatec.common_lib.bean.classInfor;

import java.util.List;

/**
 * A course filter: a subject, whose data holds its teachers, or a teacher with introduction and
 * avatar.
 */
public class BaseConditionInfor {
    private Integer id;
    private String title;
    private String introduction;
    private String imgUrl;
    private List<BaseConditionInfor> data;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<BaseConditionInfor> getData() {
        return data;
    }
}
