/*
 * Uploads locally stored play records still waiting to be sent. start sets up an RxJava interval
 * on the io scheduler that uploads at once and then every PERIOD_SECONDS, and exit cancels it and
 * makes one last upload that the caller waits for. Each upload is skipped when the user is not
 * logged in or nothing is pending. Records are marked updated only after a successful response, so
 * failed ones are sent again later.
 */
package com.norsatec.common_lib.utils.scheduled;

import com.fennono.sqtwin.api.Api;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Uploads the local play records not yet uploaded: at start, then every PERIOD_SECONDS while
 * logged in, and once more at exit.
 */
public class EndPlayDtoScheduled {
    private static final long PERIOD_SECONDS = 60;
    private static final long EXIT_WAIT_SECONDS = 3;
    /**
     * Makes the interval's upload and exit's upload run one at a time, so a pending batch is not
     * sent twice at once.
     */
    private static final Object UPLOAD_LOCK = new Object();
    private static Subscription subscription;

    public static synchronized void start() {
        // A running subscription is kept, so repeated start calls never create a second interval.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        subscription = Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(tick -> upload(), e -> LogUtils.loge(String.valueOf(e)));
    }

    /**
     * Stops the periodic upload and uploads what is pending on an io thread, the caller waiting for
     * it (at most EXIT_WAIT_SECONDS) so the request still carries the stored token.
     */
    public static void exit() {
        // Locks on the class like start does, so a start running at the same moment cannot slip in
        // a new subscription half way.
        synchronized (EndPlayDtoScheduled.class) {
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
        }
        try {
            Observable.fromCallable(() -> {
                upload();
                return true;
            }).subscribeOn(Schedulers.io()).timeout(EXIT_WAIT_SECONDS, TimeUnit.SECONDS).toBlocking().first();
        } catch (RuntimeException e) {
            LogUtils.loge(String.valueOf(e));
        }
    }

    private static void upload() {
        synchronized (UPLOAD_LOCK) {
            // Not logged in means nothing is sent and the records stay pending for a later run.
            if (!UserPreference.isLogin()) {
                return;
            }
            // The same list is sent and then marked, so records added meanwhile wait for the next
            // run.
            List<EndPlayDto> pending = EndPlayInforManager.getPendingEndPlayDtos();
            if (pending.isEmpty()) {
                return;
            }
            try {
                ComRespose<Object> result = Api.getInstance().getApiService(CourseApi.class)
                        .uploadPlayRecords(pending).toBlocking().first();
                // On a null or failed response nothing is marked, so the records are retried.
                if (result != null && result.isSuccess()) {
                    EndPlayInforManager.markUpdated(pending);
                }
            } catch (RuntimeException e) {
                // Caught here so a network failure does not reach the interval's error handler and
                // end the periodic upload.
                LogUtils.loge(String.valueOf(e));
            }
        }
    }
}
