/*
 * Robolectric tests of LaunchActivity on a first run: whether the city request succeeds or the
 * server is down, the next started activity is GuidePageActivity. When the request succeeds, the
 * city 东城市 is stored with org id 100101.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.waitUntil;
import static com.renvenia.style.TestApp.withServerDown;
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

    /** The cities are stored, then a first run opens the guide. */
    @Test
    public void firstRunFetchesCitiesThenOpensGuide() {
        server();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(GuidePageActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        // The stored city is checked only here, in the run where the server is up.
        assertEquals("100101", GlobalConfig.getInstance().getChooseCity("东城市").getOrgId());
    }

    /** With nothing listening, the failed city request still leads on. */
    @Test
    public void failedCityRequestStillOpensGuide() {
        withServerDown(() -> {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            assertEquals(GuidePageActivity.class.getName(), awaitNextStarted().getComponent().getClassName());
        });
    }

    /**
     * Polls nextStarted until it returns an Intent, keeps it in a one-element array that the
     * lambda can write to, and returns it.
     */
    private static Intent awaitNextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }
}
