package com.norsatec.common_lib.base.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Subscribes on the io scheduler and delivers on the main thread. It takes a stream of any
     * type, so that a stream whose type is only known from the caller's return type fits too.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<Object, T> io_main() {
        return observable -> (Observable<T>) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
