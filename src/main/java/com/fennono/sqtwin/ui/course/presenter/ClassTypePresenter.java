/*
 * Runs the two class-list requests and routes each result to the view. Each request subscribes a
 * BaseSubscriber to the model's Observable and registers the subscription with mRxManage. A
 * response whose success flag is set passes its data to the matching return callback. An
 * unsuccessful response or a stream error goes to showErrorTip, under one tag per request.
 */
package com.fennono.sqtwin.ui.course.presenter;

import com.fennono.sqtwin.ui.course.contract.ClassTypeContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

public class ClassTypePresenter extends ClassTypeContract.Presenter{


    @Override
    public void getClassSeriesByClientCode() {
        mRxManage.add(mModel.getClassSeriesByClientCode().subscribe(new BaseSubscriber<ComRespose<List<ClassSeriesInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<ClassSeriesInfor>> classSeriesInforComRespose) {

                // The success flag decides the branch, so data is read only from successful
                // responses; on failure the response's msg is shown instead.
                if (classSeriesInforComRespose.success) {
                    mView.returnClassSeries(classSeriesInforComRespose.getData());
                } else {
                    mView.showErrorTip("getClassSeries", classSeriesInforComRespose.msg);
                }

            }

            @Override
            protected void _onError(String msg) {
                // Errors reported through _onError use the same tag as unsuccessful responses, so
                // the view cannot tell the two apart by tag.
                mView.showErrorTip("getClassSeries", msg);
            }
        }));
    }

    @Override
    public void findAllClass(Integer classId) {
        mRxManage.add(mModel.findAllClass(classId).subscribe(new BaseSubscriber<ComRespose<List<ClassInforBean>>>() {
            @Override
            protected void _onNext(ComRespose<List<ClassInforBean>> classTypeComRespose) {
                if (classTypeComRespose.success) {
                    // The list goes to returnClassType, where ClassTypeFragment swaps it into its
                    // grid.
                    mView.returnClassType(classTypeComRespose.getData());
                } else {
                    mView.showErrorTip("ClassType", classTypeComRespose.msg);
                }

            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip("ClassType", msg);
            }
        }));
    }


}
