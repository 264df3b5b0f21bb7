/*
 * Holder for the logged-in user's fields as TokenBean.getUserInfo delivers them from the login
 * reply. Each field has a getter and a setter, so code can also change the fields after login.
 */
package com.norsatec.common_lib.bean;

/**
 * No field carries a name annotation, so each field name has to equal its key in the reply.
 */
public class UserInfoBean {
    private String username;
    private String userProjectId;
    private String userId;
    private String account;
    /**
     * This is an int, not a boolean, so it keeps whatever number the reply gives; it is 0 when the
     * reply leaves the key out.
     */
    private int mustBind;
    private String playToken;
    private String deviceId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserProjectId() {
        return userProjectId;
    }

    public void setUserProjectId(String userProjectId) {
        this.userProjectId = userProjectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getMustBind() {
        return mustBind;
    }

    public void setMustBind(int mustBind) {
        this.mustBind = mustBind;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
