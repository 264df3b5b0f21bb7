package com.norsatec.common_lib.bean.home;

/**
 * A home screen entry; bannerCode says where it goes (carousel, AI entry or grid).
 */
public class BannerBean {
    private String bannerCode;
    private String title;
    private String imageUrl;
    private String linkUrl;

    public String getBannerCode() {
        return bannerCode;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
