/*
 * Robolectric tests of PersonalFragment, the tab that MainActivity shows at pager index 2, reached
 * through openPersonalTab. They check that the stored user's phone and nickname show, and that
 * each menu row starts its screen with the expected type extra. They check that logout clears the
 * user and token and opens SMS login, and that a picked avatar is uploaded so the stored head
 * becomes a server URL. They also check cache clearing and that a saved profile updates the
 * nickname on the tab. The main field holds the built MainActivity so that tearDown can end it
 * after each test.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.loginFreshUser;
import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvenia.style.R;
import com.renvenia.style.TestApp;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.activity.AboutUsActivity;
import com.renvenia.style.ui.activity.CollectWzActivity;
import com.renvenia.style.ui.activity.EditPersonalInfoActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.PersonalInfoActivity;
import com.renvenia.style.ui.activity.SmsLoginActivity;
import com.renvenia.style.ui.activity.XieyiActivity;
import com.renvenia.style.ui.fragment.PersonalFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * Base64 text that is decoded and written to both the photo file and the crop file in the
     * avatar test.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Set by openPersonalTab; it stays null in any test that never opens the tab, and tearDown
     * checks for that.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    // The stored user's phone and nickname, the menu rows, logout.
    @Test
    public void showsUserRoutesRowsAndLogsOut() {
        server();
        GlobalConfig.getInstance().setUserInfo(new Gson().fromJson(
                "{\"appUserId\":\"8001\",\"phone\":\"13800000000\",\"nickName\":\"读者甲\"}", UserInfo.class));
        GlobalConfig.getInstance().setToken("t0");
        View tab = openPersonalTab();
        assertEquals("13800000000", text(tab, R.id.tv_phone_num));
        assertEquals("读者甲", text(tab, R.id.tv_user_nick));
        // Three parallel arrays: row i must start screens[i] with type extra types[i]; tv_about_us
        // and tv_link_us share AboutUsActivity and are told apart by types 1 and 2.
        int[] rows = {R.id.tv_edit_info, R.id.tv_personal_info, R.id.tv_collect, R.id.tv_about_us, R.id.tv_link_us, R.id.tv_xieyi};
        Class<?>[] screens = {EditPersonalInfoActivity.class, PersonalInfoActivity.class, CollectWzActivity.class,
                AboutUsActivity.class, AboutUsActivity.class, XieyiActivity.class};
        int[] types = {0, 0, 0, 1, 2, 0};
        for (int i = 0; i < rows.length; i++) {
            tap(tab, rows[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // getIntExtra falls back to 0, so a row whose Intent carries no type extra also passes
            // with 0.
            assertEquals(types[i], next.getIntExtra("type", 0));
        }
        tap(tab, R.id.tv_logout);
        // Logout runs only after the confirm button of the dialog it shows is tapped.
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        assertNull(GlobalConfig.getInstance().getUserModel());
        assertEquals("", GlobalConfig.getInstance().getToken());
        assertEquals(SmsLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    // Avatar tap -> PictureSelector -> its result is uploaded and the stored head is the server's copy.
    @Test
    public void pickedAvatarIsUploadedAndStored() throws Exception {
        server();
        loginFreshUser();
        View tab = openPersonalTab();
        tap(tab, R.id.iv_avatar);
        Intent pick = nextStarted();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // the picked photo is a JPEG; its crop, the avatar, a PNG
        File photo = new File(main.get().getCacheDir(), "photo.jpg");
        File png = new File(main.get().getCacheDir(), "avatar.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // setCut(true) marks the media as cropped, and cutPath points at the second file.
        media.setCut(true);
        media.setCutPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picker's result to MainActivity as if PictureSelectorActivity had returned
        // RESULT_OK with this one-item list.
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The stored head changes only after the upload, so the test waits until it starts with
        // the server's upload path.
        waitUntil(() -> GlobalConfig.getInstance().getUserModel().getHead().startsWith(server().baseUrl() + "/upload/"));
        assertTrue(GlobalConfig.getInstance().getUserModel().getHead().endsWith(".png"));
    }

    // Rule: clear cache empties the cache dir and shows "0.0B"; a second tap only shows the toast.
    @Test
    public void clearCacheDeletesFilesThenOnlyToasts() throws Exception {
        server();
        GlobalConfig.getInstance().setUserInfo(new Gson().fromJson("{\"phone\":\"13800000000\"}", UserInfo.class));
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        // A 4096-byte file makes the cache size non-zero, so the first label must differ from
        // 0.0B.
        Files.write(cached.toPath(), new byte[4096]);
        View tab = openPersonalTab();
        waitUntil(() -> !text(tab, R.id.tv_cache_size).isEmpty());
        assertNotEquals("0.0B", text(tab, R.id.tv_cache_size));
        // The first tap opens a confirm dialog, and the file is deleted only once its confirm
        // button is tapped.
        tap(tab, R.id.l_clear_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.tap(dialog.findViewById(R.id.tv_message_confirm));
        assertFalse(cached.exists());
        assertEquals("0.0B", text(tab, R.id.tv_cache_size));
        tap(tab, R.id.l_clear_cache);
        assertEquals("暂无缓存", latestToast());
        // The latest dialog is still the first one, now closed, so the second tap on an empty
        // cache opened no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    // A saved profile reaches the personal tab through UpdateUserInfoEvent, without a resume.
    @Test
    public void savedProfileShowsNewNicknameOnPersonalTab() {
        server();
        loginFreshUser();
        View tab = openPersonalTab();
        tap(tab, R.id.tv_edit_info);
        // Starts the activity from the Intent that the edit-info row queued, instead of only
        // checking its class.
        Activity edit = start(nextStarted());
        ((TextView) edit.findViewById(R.id.et_name)).setText("新昵称");
        TestApp.tap(edit.findViewById(R.id.tv_confirm));
        waitUntil(() -> "新昵称".equals(text(tab, R.id.tv_user_nick)));
    }

    private View openPersonalTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.tap(main.get().findViewById(R.id.navigation_personal));
        waitUntil(() -> ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem() == 2);
        // Drains every Intent started while the tab opened, so a test's next nextStarted sees only
        // what its own taps start.
        while (nextStarted() != null) {
            continue;
        }
        // Returns the root view of the first PersonalFragment among the activity's fragments, or
        // fails the test if there is none.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no personal tab");
    }

    private static void tap(View root, int id) {
        TestApp.tap(root.findViewById(id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
