/*
 * Runs a course search through CourseApi with the keyword and page exactly as given. It returns
 * the paged response with the io_main transformer applied; here the transformer's type argument is
 * inferred rather than written out.
 */
package com.fennono.sqtwin.ui.search.model;

import com.fennono.sqtwin.api.Api;
import com.fennono.sqtwin.ui.search.contract.SearchContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

public class SearchModel implements SearchContract.Model {

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getSearchResultData(String keyword, Integer page) {
        return Api.getInstance().getApiService(CourseApi.class).searchCourse(keyword, page).compose(RxSchedulers.io_main());
    }
}
