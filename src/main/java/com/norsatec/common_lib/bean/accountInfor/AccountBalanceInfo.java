package com.norsatec.common_lib.bean.accountInfor;

import java.util.List;

/**
 * The user's time balance, one entry per class type.
 */
public class AccountBalanceInfo {
    private List<AccountClassTypeInfo> accountBalanceClassTypeList;

    public List<AccountClassTypeInfo> getAccountBalanceClassTypeList() {
        return accountBalanceClassTypeList;
    }
}
