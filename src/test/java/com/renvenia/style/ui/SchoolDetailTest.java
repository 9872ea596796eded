/*
 * Drives SchoolDetailActivity under Robolectric against the test server. It starts the activity
 * with a title, type and id, and waits until the article body has been loaded into a WebView. It
 * then opens the top-right menu and checks which entries the dialog shows.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.SchoolDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SchoolDetailTest {

    // A "school" article is fetched and rendered by WebHelper; its menu offers no collect.
    @Test
    public void rendersSchoolArticleWithoutCollectInMenu() {
        server();
        // The activity reads the title for its header and uses type and id to pick the article it
        // fetches, so "school" with "6001" selects the school article checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class)
                .putExtra("title", "第一中学开学典礼").putExtra("type", "school").putExtra("id", "6001");
        SchoolDetailActivity activity = start(intent);
        assertEquals("第一中学开学典礼", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup content = activity.findViewById(R.id.l_content);
        waitUntil(() -> {
            // The WebView is added to l_content only after loading starts, so an empty container,
            // or a WebView with nothing loaded yet, yields null and the wait goes on.
            ShadowWebView.LoadDataWithBaseURL load = content.getChildCount() == 0 ? null
                    : shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL();
            return load != null && load.data.contains("开学典礼上，新同学第一次走进礼堂。");
        });
        activity.findViewById(R.id.iv_right_opo).performClick();
        // Idling the main looper lets the click's posted work run, so the menu dialog exists
        // before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).getVisibility());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect).getVisibility());
    }
}
