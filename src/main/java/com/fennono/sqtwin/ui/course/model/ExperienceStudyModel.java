/*
 * Fetches the records for the experience-study screen by calling CourseApi.getCompanyVideo with
 * the class id.
 */
package com.fennono.sqtwin.ui.course.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.course.contract.ExperienceStudyContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class ExperienceStudyModel implements ExperienceStudyContract.Model {

    @Override
    public Observable<ComRespose<List<ClassRecordsBean>>> getExperienceStudyData(String classId) {
        // classId must be a decimal integer string such as "7". Integer.valueOf throws
        // NumberFormatException for anything else, null included, before any request is built.
        return Api.getInstance().getApiService(CourseApi.class).getCompanyVideo(Integer.valueOf(classId)).compose(RxSchedulers.io_main());
    }
}
