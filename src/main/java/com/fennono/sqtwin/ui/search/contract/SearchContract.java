/*
 * Ties the search screen's three parts together. The model returns a paged course search for a
 * keyword and page, the presenter subscribes to it, and the view receives either the page of
 * results or an error tip.
 */
package com.fennono.sqtwin.ui.search.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

public class SearchContract {
    public interface Model {
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getSearchResultData(String keyword, Integer page);
    }

    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getSearchResultRequest(String keyword, Integer page);
    }

    public interface View extends BaseView {
        void returnSearchResult(PageInforBean<ClassRecordsBean> pageInforBean);
    }
}
