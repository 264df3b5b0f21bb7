/*
 * Builds one shared Retrofit client with OkHttp timeouts, Gson conversion and the RxJava call
 * adapter, and models get their service interfaces from it through
 * getInstance().getApiService(...). Every request passes the interceptor, which adds the token and
 * watches the answer code, so each service call shares the same token handling.
 */
package com.fennono.sqtwin.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.app.BaseApplication;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's API server, whose address is the base_url setting. Requests
 * carry the stored access token; a 401 answer tells the screen in front that the token expired.
 */
public class Api {
    /**
     * Created on the first getInstance call, and the base URL is read at that moment.
     * BaseApplication.onCreate must therefore already have set the application context, or
     * getString fails.
     */
    private static Api instance;
    private final Retrofit retrofit;

    private Api() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = UserPreference.getAccessToken();
                    // A header the caller set itself wins over the stored token. An empty or
                    // missing token sends the request unchanged.
                    if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
                        // The token goes in as the raw header value, with no scheme prefix.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    Response response = chain.proceed(request);
                    // The 401 response is still returned below, so the caller's subscriber also
                    // receives it.
                    if (response.code() == 401) {
                        // The interceptor runs on the thread executing the call, not the UI
                        // thread. Posting to the main looper lets onTokenExpire reach the activity
                        // and show UI.
                        new Handler(Looper.getMainLooper()).post(Api::onTokenExpire);
                    }
                    return response;
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.getAppContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized keeps two threads from building two clients on first use.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    public <T> T getApiService(Class<T> service) {
        return retrofit.create(service);
    }

    private static void onTokenExpire() {
        // Only once per expiry: the handler clears the stored user, so later 401s find no login.
        Activity activity = ActivityUtils.currentActivity();
        // instanceof also covers no activity being in front (null) and screens outside the base
        // class; neither gets any handling.
        if (UserPreference.isLogin() && activity instanceof BaseArtActivity) {
            ((BaseArtActivity<?, ?>) activity).dealWithTokenExpireEvent();
        }
    }
}
