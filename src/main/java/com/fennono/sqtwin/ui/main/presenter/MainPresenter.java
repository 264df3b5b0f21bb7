/*
 * Subscribes a BaseSubscriber to each Model Observable and adds the subscription to mRxManage.
 * Answers arrive in _onNext, where success decides whether data goes to the View. Errors arrive in
 * _onError as a message. Logout differs from the rest: its whole response goes to the View,
 * whether it succeeded or not.
 */
package com.fennono.sqtwin.ui.main.presenter;

import com.fennono.sqtwin.ui.main.contract.MainContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.LogUtils;

import java.util.ArrayList;

/**
 * Only the banners report failures to the view; the update check, the notice, logout and the
 * location report fail quietly into the log.
 */
public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getUpdateApkRequest() {
        mRxManage.add(mModel.getUpdateVersion().subscribe(new BaseSubscriber<ComRespose<VersionInforBean>>() {
            @Override
            protected void _onNext(ComRespose<VersionInforBean> respose) {
                // data is passed unchecked, so a successful answer without data reaches the view
                // as null.
                if (respose.success) {
                    mView.returnUpdateVersion(respose.data);
                } else {
                    LogUtils.loge(respose.msg);
                }
            }

            @Override
            protected void _onError(String msg) {
                LogUtils.loge(msg);
            }
        }));
    }

    @Override
    public void getMessage(String type) {
        mRxManage.add(mModel.getMessage(type).subscribe(new BaseSubscriber<ComRespose<MessageInfoBean>>() {
            @Override
            protected void _onNext(ComRespose<MessageInfoBean> respose) {
                // An unsuccessful answer is dropped without a log, unlike the update check.
                if (respose.success) {
                    mView.returnMessage(respose.data);
                }
            }

            @Override
            protected void _onError(String msg) {
                LogUtils.loge(msg);
            }
        }));
    }

    @Override
    public void getBanner() {
        mRxManage.add(mModel.getBanner().subscribe(new BaseSubscriber<ComRespose<ArrayList<BannerBean>>>() {
            @Override
            protected void _onNext(ComRespose<ArrayList<BannerBean>> respose) {
                if (respose.success) {
                    mView.returnBanner(respose.data);
                } else {
                    // The code argument is empty, so the view gets only the message.
                    mView.showErrorTip("", respose.msg);
                }
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip("", msg);
            }
        }));
    }

    @Override
    public void getLogoutRequest() {
        mRxManage.add(mModel.getLogoutData().subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> data) {
                // No success check is made: a refused logout also reaches the view, which must
                // read data.success itself.
                mView.returnLogoutData(data);
            }

            @Override
            protected void _onError(String msg) {
                LogUtils.loge(msg);
            }
        }));
    }

    @Override
    public void postLocation(LocationBean locationBean) {
        mRxManage.add(mModel.postLocation(locationBean).subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> respose) {
                // Logged whether or not the report succeeded; a null msg prints as the text null.
                LogUtils.logi("上报位置: " + respose.msg);
            }

            @Override
            protected void _onError(String msg) {
                LogUtils.loge(msg);
            }
        }));
    }
}
