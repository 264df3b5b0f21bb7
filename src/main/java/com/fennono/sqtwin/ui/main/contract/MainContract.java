/*
 * Links the home screen's three roles. The Model returns RxJava Observables of ComRespose
 * wrappers, the abstract Presenter starts each request, and the View receives the results.
 * Presenter extends BasePresenter typed with this View and Model.
 */
package com.fennono.sqtwin.ui.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * Home screen: app update check, system notice, banners (carousel, grid and AI entry), logout
 * and the location report.
 */
public class MainContract {
    public interface Model {
        Observable<ComRespose<VersionInforBean>> getUpdateVersion();

        /**
         * type is passed to the server unchanged.
         */
        Observable<ComRespose<MessageInfoBean>> getMessage(String type);

        Observable<ComRespose<ArrayList<BannerBean>>> getBanner();

        Observable<ComRespose<Object>> getLogoutData();

        Observable<ComRespose<Object>> postLocation(LocationBean locationBean);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getUpdateApkRequest();

        public abstract void getMessage(String type);

        public abstract void getBanner();

        public abstract void getLogoutRequest();

        /**
         * Has no answering View method; its result only reaches the log.
         */
        public abstract void postLocation(LocationBean locationBean);
    }

    public interface View extends BaseView {
        void returnUpdateVersion(VersionInforBean versionInforBean);

        void returnMessage(MessageInfoBean messageInfoBean);

        void returnBanner(ArrayList<BannerBean> imageList);

        /**
         * Receives the whole response rather than just data, so the screen can read success and
         * msg itself.
         */
        void returnLogoutData(ComRespose<Object> objectComRespose);
    }
}
