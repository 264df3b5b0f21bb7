/*
 * Fetches one page of study records through the course API, passing the page number straight
 * through. It returns the paged response stream with the shared io_main transformer applied;
 * subscribing and handling the result are left to the presenter.
 */
package com.fennono.sqtwin.ui.personal.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.personal.contract.StudyRecordContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

public class StudyRecordModel implements StudyRecordContract.Model {
    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getStudyRecordData(int page) {
        return Api.getInstance().getApiService(CourseApi.class).getStudyRecord(page)
                .compose(RxSchedulers.<ComRespose<PageInforBean<ClassRecordsBean>>>io_main());
    }
}
