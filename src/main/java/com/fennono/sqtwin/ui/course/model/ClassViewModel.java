/*
 * Supplies the requests for a single class's screen: its filter conditions and a page of course
 * records. Both go through CourseApi and are composed with RxSchedulers.io_main(), so
 * ClassViewPresenter subscribes to them directly.
 */
package com.fennono.sqtwin.ui.course.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.course.contract.ClassViewContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;

import java.util.List;

import rx.Observable;

public class ClassViewModel implements ClassViewContract.Model {


    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(int classId) {
        // The contract's getClassCondition maps onto the service's getClassConditionForArt call.
        return Api.getInstance().getApiService(CourseApi.class).getClassConditionForArt(classId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryCourseList(Integer classId,Integer seriesId, Integer orderBy, int pageNum) {

        // Unlike the other requests, these four values travel together in one QueryCourseBody, in
        // the order classId, seriesId, orderBy, pageNum. Null boxed values go into the body as
        // they are.
        QueryCourseBody queryCourseBody=new QueryCourseBody(classId,seriesId,orderBy,pageNum);
        return Api.getInstance().getApiService(CourseApi.class).queryCourseList(queryCourseBody).compose(RxSchedulers.io_main());
    }
}
