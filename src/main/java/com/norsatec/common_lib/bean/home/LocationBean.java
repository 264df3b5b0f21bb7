/*
 * Mutable report that callers fill through its setters and send as the body of
 * CommonApi.postLocation.
 */
package com.norsatec.common_lib.bean.home;

/**
 * A device location report.
 */
public class LocationBean {
    private String addr;
    private String areaCode;
    /**
     * Coordinates that were never set stay 0.0 and are sent as 0.0.
     */
    private double latitude;
    /**
     * The field name is the key the serializer writes, so renaming it changes the request.
     */
    private double lontitude;
    private String serialNumber;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public void setLontitude(double lontitude) {
        this.lontitude = lontitude;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
