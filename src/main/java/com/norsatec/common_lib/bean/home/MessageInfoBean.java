package com.norsatec.common_lib.bean.home;

/**
 * A notice of one type (the home screen asks for "system").
 */
public class MessageInfoBean {
    private String type;
    private String message;

    public String getMessage() {
        return message;
    }
}
