package com.norsatec.common_lib.bean.accountInfor;

/**
 * Balance of one class type: remaining and used time as display texts.
 */
public class AccountClassTypeInfo {
    private Integer classTypeId;
    private String classTypeName;
    private String balanceStr;
    private String consumptionStr;

    public Integer getClassTypeId() {
        return classTypeId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public String getConsumptionStr() {
        return consumptionStr;
    }
}
