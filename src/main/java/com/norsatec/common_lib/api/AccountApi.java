/*
 * Retrofit declarations of the account requests; each returns an RxJava Observable that sends its
 * request when it is subscribed, with the payload wrapped in the ComRespose envelope.
 */
package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The logged-in user's account.
 */
public interface AccountApi {
    @GET("api/account/info")
    Observable<ComRespose<AccountBaseInfor>> getAccountInfo();

    @GET("api/account/balance")
    Observable<ComRespose<AccountBalanceInfo>> getAccountBalance();

    /**
     * FormUrlEncoded is needed for the Field parameters: both passwords travel in the body as the
     * form fields oldPassword and newPassword.
     */
    @FormUrlEncoded
    @POST("api/account/password")
    Observable<ComRespose<Object>> changePassword(@Field("oldPassword") String oldPassword,
                                                  @Field("newPassword") String newPassword);
}
