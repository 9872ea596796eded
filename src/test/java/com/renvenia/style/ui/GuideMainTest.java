/*
 * Tests the guide and main screens. GuidePageActivity reveals its enter button on the last banner
 * page, and that button clears the first-run flag and opens MainActivity. In MainActivity the
 * personal tab depends on a stored user, a new intent returns to the home page, and back must be
 * pressed twice within two seconds to leave. State is checked through GlobalConfig, the pager and
 * navigation selection, toasts and started intents.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.renvenia.baselibrary.banner.BGABanner;
import com.renvenia.style.R;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.ui.activity.GuidePageActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SmsLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuideMainTest {

    // The enter button shows only on the last guide page; it clears the first-run flag and opens MainActivity.
    @Test
    public void guideEnterButtonOnLastPageOpensMain() {
        server();
        GuidePageActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), GuidePageActivity.class));
        View enter = activity.findViewById(R.id.iv_enter_app);
        waitUntil(() -> true);
        // Before any paging the enter button is hidden.
        assertEquals(View.GONE, enter.getVisibility());
        BGABanner banner = activity.findViewById(R.id.bga_banner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1, false);
        waitUntil(() -> enter.getVisibility() == View.VISIBLE);
        enter.performClick();
        // Entering clears the first-run flag, opens MainActivity and finishes the guide.
        assertFalse(GlobalConfig.getInstance().isFirstEnter());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // The personal tab asks for SMS login when logged out, selects page 2 when logged in; a new intent returns home.
    @Test
    public void personalTabNeedsLoginAndNewIntentReturnsHome() {
        server();
        // Built through a controller so the test can later deliver a new intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView nav = controller.get().findViewById(R.id.nav_view);
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        nav.findViewById(R.id.navigation_personal).performClick();
        assertEquals(SmsLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Without a stored user, the tap opens SmsLoginActivity and leaves both the selection and
        // the pager on home.
        assertEquals(R.id.navigation_index, nav.getSelectedItemId());
        assertEquals(0, pager.getCurrentItem());
        GlobalConfig.getInstance().setUserInfo(new Gson().fromJson(
                "{\"appUserId\":\"8001\",\"phone\":\"13800000000\",\"nickName\":\"读者甲\"}", UserInfo.class));
        nav.findViewById(R.id.navigation_personal).performClick();
        // With a user stored, the same tap moves the pager to page 2 and selects the personal tab.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.navigation_personal, nav.getSelectedItemId());
        // A new intent resets the pager to page 0 and the selection to home.
        controller.newIntent(new Intent(controller.get(), MainActivity.class));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navigation_index, nav.getSelectedItemId());
    }

    // One back press only toasts; a second after 2 s toasts again, a second within 2 s leaves for home.
    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        server();
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        activity.onBackPressed();
        assertEquals("再按一次退出App", latestToast());
        assertFalse(activity.isFinishing());
        // Sleeps just over two seconds, so the next press counts as a first press again and only
        // toasts.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The exit finishes the activity and starts an intent with the home category.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }
}
