/*
 * Builds the course API requests behind ClassTypePresenter. Each request goes through the
 * CourseApi service from Api.getInstance() and is composed with RxSchedulers.io_main() before it
 * is returned, so the presenter only has to subscribe.
 */
package com.fennono.sqtwin.ui.course.model;

import android.text.TextUtils;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.course.contract.ClassTypeContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

import rx.Observable;

public class ClassTypeModel implements ClassTypeContract.Model {
    @Override
    public Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode() {
        return Api.getInstance().getApiService(CourseApi.class).getClassSeriesByClientCode("300").compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<ClassInforBean>>> findAllClass(Integer classId) {
        // A member id that is null or of zero length is sent as null, and classId is passed
        // through as given, including null. The fixed code "303" is used here, unlike the "300"
        // sent by the series request.
        return Api.getInstance().getApiService(CourseApi.class).findAllClass("303", TextUtils.isEmpty(UserPreference.getMemberId()) ? null : UserPreference.getMemberId(),classId).compose(RxSchedulers.io_main());
    }


}
