/*
 * Tests the profile screens against the test server. EditPersonalInfoActivity gathers name, sex,
 * organisation and school, saves them, and the returned user is stored in GlobalConfig.
 * PersonalInfoActivity shows the stored user. XieyiActivity and AboutUsActivity put pages into
 * their WebViews. The organisation pick is fed back as an activity result instead of running the
 * chooser.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.loginFreshUser;
import static com.renvenia.style.TestApp.tap;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.renvenia.style.R;
import com.renvenia.style.base.BaseResponse;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.net.RetrofitHelper;
import com.renvenia.style.net.service.ApiService;
import com.renvenia.style.ui.activity.AboutUsActivity;
import com.renvenia.style.ui.activity.ChooseCityActivity;
import com.renvenia.style.ui.activity.EditPersonalInfoActivity;
import com.renvenia.style.ui.activity.PersonalInfoActivity;
import com.renvenia.style.ui.activity.XieyiActivity;
import com.renvenia.style.ui.dialog.SexChooseDialog;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    // Name, sex from SexChooseDialog, organisation from ChooseCityActivity, school -> updateInfo -> stored user.
    @Test
    public void savedProfileIsStored() {
        server();
        // A user the server knows, unlike the unknown user whose save leads to login in
        // NetHelperObserverTest.
        loginFreshUser();
        FragmentActivity edit = start(intent(EditPersonalInfoActivity.class));
        ((TextView) edit.findViewById(R.id.et_name)).setText("小明");
        tap(edit.findViewById(R.id.tv_sex));
        // SexChooseDialog is looked up by its simple class name used as the fragment tag.
        DialogFragment sex = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(SexChooseDialog.class.getSimpleName());
        tap(sex.getView().findViewById(R.id.tv_woman));
        // The label 女 is later saved as sex "0". The profile test shows "1" as 男.
        assertEquals("女", text(edit, R.id.tv_sex));
        tap(edit.findViewById(R.id.tv_org));
        Intent choose = nextStarted();
        assertEquals(ChooseCityActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser starts at parentId 1001 with isArea read as a boolean.
        assertEquals("1001", choose.getStringExtra("parentId"));
        assertTrue(choose.getBooleanExtra("isArea", false));
        // The chooser's result is delivered directly. Its id and name later appear as the user's
        // orgId and orgName.
        shadowOf(edit).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("id", "100101").putExtra("orgId", "10010101").putExtra("name", "东城市东城一区"));
        assertEquals("东城市东城一区", text(edit, R.id.tv_org));
        ((TextView) edit.findViewById(R.id.et_school_name)).setText("第一中学");
        tap(edit.findViewById(R.id.tv_confirm));
        // Saving is asynchronous, so the test waits until the stored nick name changes.
        waitUntil(() -> "小明".equals(GlobalConfig.getInstance().getUserModel().getNickName()));
        UserInfo user = GlobalConfig.getInstance().getUserModel();
        assertEquals("0", user.getSex());
        assertEquals("100101", user.getOrgId());
        assertEquals("东城市东城一区", user.getOrgName());
        assertEquals("第一中学", user.getSchoolName());
    }

    // The profile screen shows the stored user.
    @Test
    public void profileShowsStoredUser() {
        server();
        GlobalConfig.getInstance().setUserInfo(new Gson().fromJson("{\"appUserId\":\"8001\",\"phone\":\"13800000000\","
                + "\"nickName\":\"读者甲\",\"sex\":\"1\",\"orgName\":\"东城一区\",\"schoolName\":\"第一中学\"}", UserInfo.class));
        Activity info = start(intent(PersonalInfoActivity.class));
        assertEquals("个人信息", text(info, R.id.tv_title));
        assertEquals("读者甲", text(info, R.id.tv_user_nick));
        assertEquals("13800000000", text(info, R.id.tv_phone_num));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("东城一区", text(info, R.id.tv_org));
        assertEquals("第一中学", text(info, R.id.tv_school_name));
    }

    // The privacy screen's title and its page in the WebView.
    @Test
    public void privacyShowsAgreementPage() {
        server();
        Activity xieyi = start(intent(XieyiActivity.class));
        assertEquals("隐私协议", text(xieyi, R.id.tv_title));
        // Only the https scheme of the privacy page URL is checked.
        assertTrue(shadowOf((WebView) xieyi.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://"));
    }

    // About us (type 1) and contact us (type 2) load the server's HTML.
    @Test
    public void aboutAndContactLoadServerHtml() {
        server();
        // Each entry holds a type, the expected title, and a fragment of the server's HTML.
        String[][] pages = {{"1", "关于我们", "校园周刊是一份"}, {"2", "联系我们", "contact@example.com"}};
        for (String[] page : pages) {
            // type is passed as an int.
            Activity about = start(intent(AboutUsActivity.class).putExtra("type", Integer.parseInt(page[0])));
            assertEquals(page[1], text(about, R.id.tv_title));
            WebView web = about.findViewById(R.id.web_view);
            // The HTML is loaded only after the server replies, so the test waits for it.
            waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page[2]));
        }
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
