package com.fennono.sqtwin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsatec.common_lib.bean.UserInfoBean;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    @Test
    public void valuesKeepTheirTypesAndLogoutBlanksTheUser() {
        assertEquals(1, PublicPreference.getLocalPlaySource());
        assertFalse(PublicPreference.getEyeMode());
        PublicPreference.setLocalPlaySource(3);
        PublicPreference.setEyeMode(true);
        assertEquals(3, PublicPreference.getLocalPlaySource());
        assertTrue(PublicPreference.getEyeMode());

        UserInfoBean user = new UserInfoBean();
        user.setUserProjectId("M1");
        user.setUserId("7");
        user.setMustBind(0);
        UserPreference.setUserInfo(user);
        assertFalse(UserPreference.isLogin());
        UserPreference.setAccessToken("bearerabc");
        assertTrue(UserPreference.isLogin());
        assertEquals("M1", UserPreference.getMemberId());
        assertEquals(0, UserPreference.getUserInfo().getMustBind());

        UserPreference.clearUserInfo();
        assertFalse(UserPreference.isLogin());
        assertEquals("", UserPreference.getMemberId());
        assertEquals("", UserPreference.getUserInfo().getUserId());
    }
}
