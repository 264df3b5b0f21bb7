/*
 * Retrofit declarations for login, the home screen's content, the version check, logout and
 * location reports; each Observable sends its request on subscription. Login is the one call not
 * wrapped in ComRespose<...>, because TokenBean itself extends the envelope, so success and msg
 * sit beside the token fields in the same reply.
 */
package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Login and the home screen's requests.
 */
public interface CommonApi {
    /**
     * Form-encoded token request; the phone number is sent under the field name username.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<TokenBean> login(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                                @Field("scope") String scope, @Field("username") String phone,
                                @Field("password") String password);

    @GET("api/banner/list")
    Observable<ComRespose<ArrayList<BannerBean>>> getBanner();

    /**
     * type is appended to the URL as a query parameter.
     */
    @GET("api/message")
    Observable<ComRespose<MessageInfoBean>> getMessage(@Query("type") String type);

    @GET("api/version/latest")
    Observable<ComRespose<VersionInforBean>> getUpdateVersion();

    /**
     * Takes the token when the call is made: the caller clears the stored user right after.
     */
    @POST("api/logout")
    Observable<ComRespose<Object>> logout(@Header("Authorization") String accessToken);

    /**
     * The LocationBean is sent as the request body, serialized by the Retrofit converter in use.
     */
    @POST("api/device/location")
    Observable<ComRespose<Object>> postLocation(@Body LocationBean locationBean);
}
