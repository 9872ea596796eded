/*
 * Robolectric test of LaunchActivity when a user is already stored and the first-enter flag is
 * off. It stores a user parsed from JSON with isPay "1", starts the launch screen and waits for
 * the next started Intent. It then checks that MainActivity opens and the launch screen finishes.
 * It also checks that the stored user now has isPay "0" but keeps its nickname, which shows that
 * the server's reply replaced the stored record.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.ui.activity.LaunchActivity;
import com.renvenia.style.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    // A stored user is sent as updateInfo, the server's reply replaces it, then MainActivity opens.
    @Test
    public void storedUserIsRefreshedThenMainOpens() {
        server();
        GlobalConfig config = GlobalConfig.getInstance();
        // With the first-enter flag off, this test covers the path past the first-run guide, which
        // LaunchTest covers instead.
        config.setFirstEnter(false);
        config.setUserInfo(new Gson().fromJson("{\"appUserId\":\"8001\",\"phone\":\"13800000000\","
                + "\"nickName\":\"读者甲\",\"sex\":\"1\",\"orgId\":\"100101\",\"orgName\":\"东城一区\","
                + "\"schoolName\":\"第一中学\",\"isPay\":\"1\"}", UserInfo.class));
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserInfo stored = config.getUserModel();
        assertEquals("0", stored.getIsPay());
        assertEquals("读者甲", stored.getNickName());
    }
}
