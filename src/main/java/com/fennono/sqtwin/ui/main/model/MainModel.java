/*
 * Implements the home Model by calling CommonApi through the shared Api client, passing each
 * Observable through RxSchedulers.io_main(). Retrofit Observables are cold, so nothing is sent
 * until the presenter subscribes.
 */
package com.fennono.sqtwin.ui.main.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.main.contract.MainContract;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;

import java.util.ArrayList;

import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Observable;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<ComRespose<VersionInforBean>> getUpdateVersion() {
        // getApiService makes a service proxy on each call, while the client and its token
        // interceptor stay shared.
        return Api.getInstance().getApiService(CommonApi.class).getUpdateVersion()
                .compose(RxSchedulers.<ComRespose<VersionInforBean>>io_main());
    }

    @Override
    public Observable<ComRespose<MessageInfoBean>> getMessage(String type) {
        return Api.getInstance().getApiService(CommonApi.class).getMessage(type)
                .compose(RxSchedulers.<ComRespose<MessageInfoBean>>io_main());
    }

    @Override
    public Observable<ComRespose<ArrayList<BannerBean>>> getBanner() {
        return Api.getInstance().getApiService(CommonApi.class).getBanner()
                .compose(RxSchedulers.<ComRespose<ArrayList<BannerBean>>>io_main());
    }

    @Override
    public Observable<ComRespose<Object>> getLogoutData() {
        // Pending play records go up first: the server revokes the token on logout.
        EndPlayDtoScheduled.exit();
        // The token is read now and passed explicitly. The interceptor also adds it as the
        // Authorization header unless the service method sets that header.
        return Api.getInstance().getApiService(CommonApi.class).logout(UserPreference.getAccessToken())
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }

    @Override
    public Observable<ComRespose<Object>> postLocation(LocationBean locationBean) {
        return Api.getInstance().getApiService(CommonApi.class).postLocation(locationBean)
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }
}
