package com.norsatec.common_lib.bean;

/**
 * Login reply: the envelope's success and msg, plus the issued token and the user's info.
 */
public class TokenBean extends ComRespose<Object> {
    private String token_type;
    private String access_token;
    private String refresh_token;
    private UserInfoBean userInfo;

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
