package com.renvenia.style.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renvenia.style.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    // Rule: the stored user survives a write and read, a null write keeps it, clearUserModel empties it.
    @Test
    public void storedUserSurvivesUntilCleared() {
        GlobalConfig config = GlobalConfig.getInstance();
        config.setUserInfo(new Gson().fromJson(
                "{\"appUserId\":\"8001\",\"phone\":\"13800000000\",\"nickName\":\"读者甲\"}", UserInfo.class));
        config.setUserInfo(null);
        UserInfo read = config.getUserModel();
        assertEquals("8001", read.getAppUserId());
        assertEquals("读者甲", read.getNickName());
        assertTrue(config.clearUserModel());
        assertNull(config.getUserModel());
    }

    // Rule: an empty token removes the stored one; org id falls back to 100101; first-run flag.
    @Test
    public void tokenOrgAndFirstRunDefaults() {
        GlobalConfig config = GlobalConfig.getInstance();
        config.setToken("abc");
        assertEquals("abc", config.getToken());
        config.setToken("");
        assertEquals("", config.getToken());
        assertEquals("100101", config.getOrgId());
        config.setOrgId("100102");
        assertEquals("100102", config.getOrgId());
        // an empty org id drops the stored one and leaves the login token alone
        config.setToken("abc");
        config.setOrgId("");
        assertEquals("100101", config.getOrgId());
        assertEquals("abc", config.getToken());
        assertTrue(config.isFirstEnter());
        config.setFirstEnter(false);
        assertFalse(config.isFirstEnter());
    }
}
