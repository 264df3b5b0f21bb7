/*
 * Read-only account info; there are no setters, so deserialization fills the fields.
 */
package com.norsatec.common_lib.bean.accountInfor;

/**
 * The logged-in user's base information.
 */
public class AccountBaseInfor {
    private String name;
    private String phone;
    private String memberId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMemberId() {
        return memberId;
    }
}
