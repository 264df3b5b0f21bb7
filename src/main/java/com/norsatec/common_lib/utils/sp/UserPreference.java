/*
 * Keeps the signed-in user's tokens and profile fields in the user_file_sp store, through the
 * inherited saveData and getData helpers, with one getter and one setter per key. setTokenInfo
 * runs after a login response: it stores the tokens, then hands the profile to setUserInfo.
 * getUserInfo rebuilds a bean from the same keys, and clearUserInfo empties them on logout.
 * isLogin looks only at the access token, so it turns true once setTokenInfo has run and false
 * again after clearUserInfo.
 */
package com.norsatec.common_lib.utils.sp;

import android.text.TextUtils;

import com.norsatec.common_lib.base.BaseApp;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.UserInfoBean;
import com.norsatec.common_lib.utils.login.LoginFileUtils;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;

//user_file_sp
public class UserPreference extends SpBaseConfig
{
    private static final String FILE_NAME = "user_file_sp";

    public static String getAccessToken()
    {
        // String.valueOf turns the stored object into text, so an unset key comes back as the
        // empty string default.
        return String.valueOf(getData(FILE_NAME, "accessToken", ""));
    }
    public static void setAccessToken(String data)
    {
        saveData(FILE_NAME, "accessToken", data);
    }

    public static String getRefreshToken()
    {
        return String.valueOf(getData(FILE_NAME, "refreshToken", ""));
    }
    public static void setRefreshToken(String data)
    {
        saveData(FILE_NAME, "refreshToken", data);
    }

    public static String getToken()
    {
        return String.valueOf(getData(FILE_NAME, "token", ""));
    }
    public static void setToken(String data)
    {
        saveData(FILE_NAME, "token", data);
    }

    public static String getMemberId()
    {
        return String.valueOf(getData(FILE_NAME, "memberId", ""));
    }
    public static void setMemberId(String data)
    {
        saveData(FILE_NAME, "memberId", data);
    }

    public static void setUserId(String userId) {
        saveData(FILE_NAME, "userId", userId);
    }
    public static String getUserId()
    {
        return String.valueOf(getData(FILE_NAME, "userId", ""));
    }

    //名称
    public static void setName(String name) {
        // This key is "name", which is separate from the "username" key that setUserInfo writes
        // and getUserInfo reads.
        saveData(FILE_NAME, "name", name);
    }
    public static String getName()
    {
        return String.valueOf(getData(FILE_NAME, "name", ""));
    }

    //手机号
    public static void setAccount(String account)
    {
        // The account is stored under the "phone" key, the same key that setUserInfo and
        // getUserInfo use for it.
        saveData(FILE_NAME, "phone", account);
    }
    public static String getAccount()
    {
        return String.valueOf(getData(FILE_NAME, "phone", ""));
    }

    public static String getDeviceId() {
        return String.valueOf(getData(FILE_NAME, "deviceId", ""));
    }
    public static void setDeviceId(String deviceId) {
        saveData(FILE_NAME, "deviceId", deviceId);
    }


    //登录成功后
    public static void setTokenInfo(TokenBean loginBean)
    {
        // The login state in LoginFileUtils is marked before any token is saved, and setUserInfo
        // repeats this call.
        LoginFileUtils.accessLogin(BaseApp.getContext(), true);

        UserInfoBean userBean = loginBean.getUserInfo();

        // The type and the token are joined with no separator, so type "Bearer " and token "abc"
        // give "Bearer abc". That whole string is what getAccessToken returns and what isLogin
        // checks.
        setAccessToken(loginBean.getToken_type() + loginBean.getAccess_token());

        setRefreshToken(loginBean.getRefresh_token());

        setUserInfo(userBean);
    }

    public static void setUserInfo(UserInfoBean userBean)
    {
        // This method can also be called on its own to refresh the profile, but it never writes
        // accessToken, so it does not change isLogin.
        LoginFileUtils.accessLogin(BaseApp.getContext(), true);

        saveData(FILE_NAME, "username", userBean.getUsername());
        
        // The project id goes under "memberId", so getMemberId returns it.
        saveData(FILE_NAME, "memberId", userBean.getUserProjectId());
        
        saveData(FILE_NAME, "userId", userBean.getUserId());

        saveData(FILE_NAME, "phone", userBean.getAccount());
        
        saveData(FILE_NAME, "mustBind", userBean.getMustBind());
        
        // The play token goes under "token", where getToken reads it.
        saveData(FILE_NAME, "token", userBean.getPlayToken());

        saveData(FILE_NAME, "deviceId", userBean.getDeviceId());
    }
    
    public static UserInfoBean getUserInfo()
    {
        UserInfoBean userBean = new UserInfoBean();

        userBean.setUsername(String.valueOf(getData(FILE_NAME, "username", "")));
        
        userBean.setUserProjectId(String.valueOf(getData(FILE_NAME, "memberId", "")));
        
        userBean.setUserId(String.valueOf(getData(FILE_NAME, "userId", "")));

        userBean.setAccount(String.valueOf(getData(FILE_NAME, "phone", "")));
        
        // mustBind falls back to 2 when unset. The stored value is turned into text and then
        // parsed, so a non-numeric value would throw NumberFormatException.
        userBean.setMustBind(Integer.parseInt(getData(FILE_NAME, "mustBind", 2).toString()));
        
        userBean.setPlayToken(String.valueOf(getData(FILE_NAME, "token", "")));

        userBean.setDeviceId(String.valueOf(getData(FILE_NAME, "deviceId", "")));

        return userBean;
    }

    //登出后
    public static void clearUserInfo()
    {
        // EndPlayDtoScheduled.exit is called first, before the login state is reset and the keys
        // are emptied.
        EndPlayDtoScheduled.exit();

        LoginFileUtils.accessLogin(BaseApp.getContext(), false);

        // Keys are set to empty strings (mustBind to its default 2) rather than removed, so the
        // getters return what they did before any login.
        setMemberId("");
        
        setUserId("");

        setName("");

        setAccount("");

        setAccessToken("");

        setRefreshToken("");

        setToken("");

        setDeviceId("");

        saveData(FILE_NAME, "username", "");

        saveData(FILE_NAME, "mustBind", 2);

    }
    
    public static boolean isLogin()
    {
        // Only the access token decides the result; for example, a saved userId without an access
        // token still gives false.
        return !TextUtils.isEmpty(getAccessToken());
    }
    
    
}
