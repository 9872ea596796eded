package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.ui.activity.GuidePageActivity;
import com.renvenia.style.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunFetchesCitiesThenOpensGuide() {
        server();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(GuidePageActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("100101", GlobalConfig.getInstance().getChooseCity("东城市").getOrgId());
    }
}
