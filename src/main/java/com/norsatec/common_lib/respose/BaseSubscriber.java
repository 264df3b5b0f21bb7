package com.norsatec.common_lib.respose;

import android.text.TextUtils;

import com.norsatec.common_lib.utils.LogUtils;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber that hands results to _onNext and any error to _onError as a readable message, but
 * for a 401: the token-expiry handler (Api, BaseArtActivity.dealWithTokenExpireEvent) tells the
 * user that and opens login.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.loge(String.valueOf(e));
        String message;
        if (e instanceof HttpException) {
            if (((HttpException) e).code() == 401) {
                return;
            }
            message = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            message = "网络异常,请检查您的网络连接";
        } else {
            message = TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
        }
        _onError(message);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
