/*
 * Robolectric tests of the home tab, the IndexFragment inside MainActivity, run against the test
 * server's canned replies. Each test gets the tab's view through homeTab and waits for its
 * asynchronous lists to fill. It then taps views and reads the Intent of the next started activity
 * through next or nextStarted, checking the target class and the extras. The tests cover the
 * banner, the vertical ticker and its more dialog, the issue header and grid, the header buttons,
 * the error-and-retry state, and pull to refresh.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.pull;
import static com.renvenia.style.TestApp.tap;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static com.renvenia.style.TestApp.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.BookCatalogActivity;
import com.renvenia.style.ui.activity.BooksPeriodsActivity;
import com.renvenia.style.ui.activity.ContentDetailActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SchoolDetailActivity;
import com.renvenia.style.ui.activity.SearchActivity;
import com.renvenia.style.ui.fragment.IndexFragment;
import com.renvenia.style.view.RecyclerViewBannerNormal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    // Banner tap opens the reader over the banner ids, the ticker and the "more" dialog open school articles.
    @Test
    public void bannerTickerAndMoreOpenArticles() {
        View home = homeTab();
        // RecyclerViewBannerNormal holds its own RecyclerView as child 0, and the test reaches
        // into it to click the first banner item.
        RecyclerView banner = (RecyclerView) ((RecyclerViewBannerNormal) home.findViewById(R.id.recycler_banner)).getChildAt(0);
        waitUntil(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent reader = next(ContentDetailActivity.class);
        assertEquals("banner", reader.getStringExtra("type"));
        assertEquals("5001", reader.getStringExtra("id"));
        // Position is 1-based: the first banner item gives 1, which matches the first of the three
        // ids in the array extra.
        assertEquals(1, reader.getIntExtra("position", 0));
        assertEquals(Arrays.asList("5001", "6001", "5004"), reader.getStringArrayListExtra("array"));
        View ticker = home.findViewById(R.id.rx_text_vertical);
        // The ticker is a TextSwitcher, so its current child holds the shown text; waiting for
        // this title makes the click below open school article 6001.
        waitUntil(() -> "第一中学开学典礼".equals(((TextView) ((TextSwitcher) ticker).getCurrentView()).getText().toString()));
        ticker.performClick();
        Intent school = next(SchoolDetailActivity.class);
        assertEquals("school", school.getStringExtra("type"));
        assertEquals("6001", school.getStringExtra("id"));
        tap(home.findViewById(R.id.tv_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() > 1);
        // The adapter holds seven rows, but only child 1 is clicked, and it opens article 6002.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("第一中学合唱比赛", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals("6002", next(SchoolDetailActivity.class).getStringExtra("id"));
    }

    // Of the ten issues the first fills the header and only the next six go to the grid, whose tap opens the catalog.
    @Test
    public void firstIssueInHeaderAndAtMostSixInGrid() {
        View home = homeTab();
        RecyclerView grid = home.findViewById(R.id.rv_home_books);
        waitUntil(() -> grid.getChildCount() > 0);
        assertEquals("校园周刊", ((TextView) home.findViewById(R.id.tv_books_title)).getText().toString());
        assertEquals("期号:2024年第1期", ((TextView) home.findViewById(R.id.tv_books_no)).getText().toString());
        // The first issue fills the header, so the grid starts at the second issue, 2024年第2期 with
        // id 302, and holds six cells.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("2024年第2期", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        grid.getChildAt(0).performClick();
        Intent catalog = next(BookCatalogActivity.class);
        assertEquals("302", catalog.getStringExtra("id"));
        assertEquals("2024年第2期", catalog.getStringExtra("title"));
        assertEquals("wz", catalog.getStringExtra("type"));
    }

    // Open catalog, free read (first article of the issue), more periods and search.
    @Test
    public void headerButtonsOpenCatalogReaderPeriodsAndSearch() {
        View home = homeTab();
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_books_no)).getText().length() > 0);
        tap(home.findViewById(R.id.tv_open_log));
        assertEquals("301", next(BookCatalogActivity.class).getStringExtra("id"));
        tap(home.findViewById(R.id.tv_free_read));
        // The one-element array lets the lambda store the Intent it polls for, because a lambda
        // can only capture effectively final locals.
        Intent[] reader = new Intent[1];
        // The free-read start is polled for instead of being read straight away, so the check
        // holds even if the Intent is queued after the tap returns.
        waitUntil(() -> (reader[0] = nextStarted()) != null);
        assertEquals(ContentDetailActivity.class.getName(), reader[0].getComponent().getClassName());
        assertEquals("5001", reader[0].getStringExtra("id"));
        assertEquals("wz", reader[0].getStringExtra("type"));
        assertEquals(1, reader[0].getIntExtra("position", 0));
        assertEquals(Arrays.asList("5001", "5002", "5003", "5004", "5005", "5006"), reader[0].getStringArrayListExtra("array"));
        tap(home.findViewById(R.id.tv_more_periods));
        assertEquals("20001", next(BooksPeriodsActivity.class).getStringExtra("id"));
        tap(home.findViewById(R.id.iv_search));
        next(SearchActivity.class);
        // Null here shows that each tap started just one activity, leaving none queued.
        assertNull(nextStarted());
    }

    // A failed journal list shows the error state, whose tap retries and fills the header.
    @Test
    public void failedListShowsErrorAndRetryLoads() {
        View[] home = new View[1];
        // The tab is built and its error state awaited inside the server-down block; the retry tap
        // comes after the block returns.
        withServerDown(() -> {
            home[0] = homeTab();
            // tv_retry is checked for null before isShown, so the wait keeps polling instead of
            // throwing while the view is not yet found.
            waitUntil(() -> home[0].findViewById(R.id.tv_retry) != null && home[0].findViewById(R.id.tv_retry).isShown());
        });
        tap(home[0].findViewById(R.id.tv_retry));
        waitUntil(() -> ((TextView) home[0].findViewById(R.id.tv_books_no)).length() > 0);
        assertFalse(home[0].findViewById(R.id.tv_retry).isShown());
    }

    // A pull reloads the journal list and ends, back at rest, so a second pull reloads it again.
    @Test
    public void pullRefreshesAndEndsEachTime() {
        View home = homeTab();
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_books_no)).length() > 0);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        View content = home.findViewById(R.id.mSimpleMultiStateView);
        // Two rounds: the second passes only if the first left the layout at rest and able to
        // start another refresh.
        for (int pull = 1; pull <= 2; pull++) {
            // Counts the requests for 20001 sent so far, so the wait can expect exactly one more
            // per pull.
            int sent = server().requests("20001");
            pull(refresh);
            // the spinner animates on the looper's clock: move it on while waiting for the reply
            waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // All three must hold at once: one new request, the state back to None, and the
                // content slid back to translation 0.
                return server().requests("20001") == sent + 1 && refresh.getState() == RefreshState.None
                        && content.getTranslationY() == 0;
            });
        }
    }

    /**
     * Grants fine location before MainActivity starts, then returns the root view of the first
     * IndexFragment among its fragments, or fails the test if there is none.
     */
    private static View homeTab() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no IndexFragment");
    }

    /**
     * Gets the next started Intent from nextStarted, fails unless it targets the expected class,
     * and returns it so the caller can check its extras.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
