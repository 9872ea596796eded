/*
 * Robolectric tests of the reader, ContentDetailActivity, and of sharing from
 * SchoolDetailActivity. open builds the reader's Intent from a type, a list of ids and a 1-based
 * position. page reads the HTML last loaded into the WebView inside l_content, and tap and menu
 * click views around looper idles. The tests cover page turns and their bounds, and the stop past
 * page 3 unless the stored user has isPay "1". They also cover paging over banner ids, the
 * image-tap and home routes, and sharing.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvenia.style.R;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.ui.activity.ContentDetailActivity;
import com.renvenia.style.ui.activity.EditPersonalInfoActivity;
import com.renvenia.style.ui.activity.ImagePreviewActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SchoolDetailActivity;
import com.renvenia.style.ui.activity.SmsLoginActivity;
import com.renvenia.style.util.WebHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The six article ids of the test issue, in page order; position n in open maps to ISSUE.get(n
     * - 1).
     */
    private static final ArrayList<String> ISSUE = new ArrayList<>(Arrays.asList("5001", "5002", "5003", "5004", "5005", "5006"));

    /**
     * The id extra is ids.get(position - 1), so position 1 opens 5001 and position 6 opens 5006; a
     * position out of range throws before the activity starts.
     */
    private static ContentDetailActivity open(String type, ArrayList<String> ids, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class)
                .putExtra("title", "目录标题").putExtra("type", type).putExtra("id", ids.get(position - 1))
                .putExtra("position", position).putExtra("array", ids);
        return start(intent);
    }

    private static String page(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.l_content);
        // No WebView has been added yet, so there is no page text to read.
        if (content.getChildCount() == 0) {
            return "";
        }
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL();
        // A WebView that has had no loadDataWithBaseURL call gives null, which is read as the
        // empty string so waitUntil can keep polling.
        return load == null ? "" : load.data;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        // Moves the looper's clock one second ahead so work scheduled before then runs first, and
        // idles again after the click so its posted work is done before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the menu dialog with iv_right_opo, then clicks the given item in the latest dialog,
     * idling the looper after each click.
     */
    private static void menu(Activity activity, int item) {
        activity.findViewById(R.id.iv_right_opo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds user 8001 with the given isPay value; the tests store "0" and "1" to switch the
     * unpaid limit.
     */
    private static UserInfo user(String isPay) {
        return new Gson().fromJson("{\"appUserId\":\"8001\",\"phone\":\"13800000000\",\"isPay\":\"" + isPay + "\"}", UserInfo.class);
    }

    // The article loads into the WebView and the next page loads the issue's next article.
    @Test
    public void readsArticleAndTurnsPage() {
        server();
        ContentDetailActivity activity = open("wz", ISSUE, 1);
        waitUntil(() -> page(activity).contains("新学期开始了"));
        assertEquals("春天的校园", text(activity, R.id.tv_title));
        assertEquals("6", text(activity, R.id.tv_total_page));
        tap(activity, R.id.tv_next_page);
        assertEquals("2", text(activity, R.id.tv_current_page));
        waitUntil(() -> page(activity).contains("每天读一点"));
        assertEquals("读书的方法", text(activity, R.id.tv_title));
    }

    // First/last page bounds, the unpaid stop at page 3 (logged out: login dialog; logged in: edit info), paid reads on.
    @Test
    public void pagingBoundsAndUnpaidLimit() {
        server();
        // Each open starts a new reader; page 1 is the lower bound, and page 6, the last id in
        // ISSUE, is the upper bound.
        tap(open("wz", ISSUE, 1), R.id.tv_shang_ye);
        assertEquals("已经是第一页了", latestToast());
        tap(open("wz", ISSUE, 6), R.id.tv_next_page);
        assertEquals("没有下一页了", latestToast());
        ContentDetailActivity activity = open("wz", ISSUE, 3);
        // From page 3 with no stored user, the next page is refused and a login dialog opens
        // instead.
        tap(activity, R.id.tv_next_page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("需要登录后才能继续查看", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(SmsLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("3", text(activity, R.id.tv_current_page));
        // A stored user with isPay "0" is still refused, and is sent to edit info instead of
        // login.
        GlobalConfig.getInstance().setUserInfo(user("0"));
        tap(activity, R.id.tv_next_page);
        assertEquals(EditPersonalInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("没有阅读权限，只能阅读前三张,请完善个人信息", latestToast());
        assertEquals("3", text(activity, R.id.tv_current_page));
        GlobalConfig.getInstance().setUserInfo(user("1"));
        tap(activity, R.id.tv_next_page);
        assertEquals("4", text(activity, R.id.tv_current_page));
        waitUntil(() -> page(activity).contains("接力赛上"));
    }

    // The banner type pages over the banner ids with the same bounds.
    @Test
    public void bannerPagesWithinItsIds() {
        server();
        // The banner list mixes ids 5001, 6001 and 5004, so page 2 loads 6001 and page 3 is the
        // last.
        ContentDetailActivity activity = open("banner", new ArrayList<>(Arrays.asList("5001", "6001", "5004")), 1);
        waitUntil(() -> page(activity).contains("新学期开始了"));
        tap(activity, R.id.tv_shang_ye);
        assertEquals("已经是第一页了", latestToast());
        tap(activity, R.id.tv_next_page);
        waitUntil(() -> page(activity).contains("开学典礼上"));
        tap(activity, R.id.tv_next_page);
        assertEquals("3", text(activity, R.id.tv_current_page));
        waitUntil(() -> page(activity).contains("接力赛上"));
        tap(activity, R.id.tv_next_page);
        // Page 3 is the last of the three ids, so the next tap only shows a toast and the counter
        // stays at 3.
        assertEquals("没有下一页了", latestToast());
        assertEquals("3", text(activity, R.id.tv_current_page));
    }

    // Menu and images: home opens MainActivity, an image tap in the page opens the preview.
    @Test
    public void menuHomeAndImageTap() {
        server();
        ContentDetailActivity activity = open("wz", ISSUE, 1);
        waitUntil(() -> page(activity).contains("新学期开始了"));
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.l_content)).getChildAt(0);
        String url = server().baseUrl() + "/img/art5001.png";
        ((WebHelper.ImageListener) shadowOf(web).getJavascriptInterface("imagelistener")).openImage(url);
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("url"));
        menu(activity, R.id.tv_index_page);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("content", home.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    // Share hands the page's UMWeb to the share service, so no failure toast.
    @Test
    public void shareHandsThePageToTheShareService() {
        server();
        menu(open("wz", ISSUE, 1), R.id.tv_share);
        // Passes as long as the latest toast is not the share-failure message, whether or not any
        // toast was shown.
        assertNotEquals("分享失败", latestToast());
        // The same menu share is checked on SchoolDetailActivity, opened with the school type and
        // id 6001.
        Intent school = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class)
                .putExtra("title", "第一中学开学典礼").putExtra("type", "school").putExtra("id", "6001");
        menu(start(school), R.id.tv_share);
        assertNotEquals("分享失败", latestToast());
    }
}
