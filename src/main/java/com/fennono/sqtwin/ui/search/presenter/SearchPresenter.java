/*
 * Subscribes to the model's search and passes a successful page on to the view. A failed response
 * and a stream error both reach showErrorTip under the code "searchCourse".
 */
package com.fennono.sqtwin.ui.search.presenter;

import com.fennono.sqtwin.ui.search.contract.SearchContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class SearchPresenter extends SearchContract.Presenter {

    @Override
    public void getSearchResultRequest(String keyword, Integer page) {
        mRxManage.add(mModel.getSearchResultData(keyword, page).subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> pageInforBeanComRespose) {
                if (pageInforBeanComRespose.success) {
                    // The data is passed on as received, so a success with null data reaches the
                    // view as null.
                    mView.returnSearchResult(pageInforBeanComRespose.data);
                } else {
                    // The server's msg field becomes the tip text.
                    mView.showErrorTip("searchCourse", pageInforBeanComRespose.msg);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip("searchCourse", msg);
            }
        }));
    }
}
