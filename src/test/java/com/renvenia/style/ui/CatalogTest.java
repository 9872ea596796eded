/*
 * Drives the issue screens against the TestApp server. BookCatalogActivity lists an issue's
 * columns and articles in an expandable list, opens ContentDetailActivity, and shows an empty
 * state for an issue without articles. BooksPeriodsActivity fills a grid with issues, opens
 * BookCatalogActivity, and reloads on a pull. The tall screen qualifier lets every row be laid out
 * as a child at once, which the child-count waits and the texts helper depend on.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.pull;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.BookCatalogActivity;
import com.renvenia.style.ui.activity.BooksPeriodsActivity;
import com.renvenia.style.ui.activity.ContentDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CatalogTest {

    /**
     * Reads one TextView from each laid-out child, so only rows actually on screen are included.
     */
    private static List<String> texts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * The server answers by the id extra: 301 is an issue with articles and 304 one without.
     */
    private static BookCatalogActivity catalog(String id) {
        return start(new Intent(RuntimeEnvironment.getApplication(), BookCatalogActivity.class)
                .putExtra("id", id).putExtra("title", "2024年第1期").putExtra("type", "wz"));
    }

    // The issue's columns and article titles; a tap opens the reader paging over the whole issue.
    @Test
    public void catalogListsColumnsAndOpensArticle() {
        server();
        BookCatalogActivity activity = catalog("301");
        ExpandableListView list = activity.findViewById(R.id.ex_list);
        // Nine rows are three column headers plus six articles, matching the six ids later passed
        // in the array extra.
        waitUntil(() -> list.getChildCount() == 9);
        assertEquals(Arrays.asList("卷首语", "春天的校园", "学习园地", "读书的方法", "数学小窍门", "校园生活", "运动会记事",
                "图书馆一日", "社团招新"), texts(list, R.id.tv_title));
        // Flat list position 7 is the article 图书馆一日. The intent carries its id 5005, position 5,
        // and all six article ids in catalog order for paging.
        list.performItemClick(list.getChildAt(7), 7, list.getItemIdAtPosition(7));
        Intent intent = nextStarted();
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("图书馆一日", intent.getStringExtra("title"));
        assertEquals("wz", intent.getStringExtra("type"));
        assertEquals("5005", intent.getStringExtra("id"));
        assertEquals(5, intent.getIntExtra("position", 0));
        assertEquals(Arrays.asList("5001", "5002", "5003", "5004", "5005", "5006"), intent.getStringArrayListExtra("array"));
    }

    // An issue without articles shows the empty state.
    @Test
    public void emptyIssueShowsEmptyState() {
        server();
        BookCatalogActivity activity = catalog("304");
        ViewGroup states = activity.findViewById(R.id.mSimpleMultiStateView);
        // The empty case is detected by the list being hidden. The loop then keeps the last
        // visible child of the state view, which should be the empty-state text.
        waitUntil(() -> activity.findViewById(R.id.ex_list).getVisibility() == View.GONE);
        View shown = null;
        for (int i = 0; i < states.getChildCount(); i++) {
            shown = states.getChildAt(i).getVisibility() == View.VISIBLE ? states.getChildAt(i) : shown;
        }
        assertEquals("暂无数据", ((TextView) shown).getText().toString());
    }

    // All issues fill the grid; a tap opens that issue's catalog.
    @Test
    public void periodsListIssuesAndOpenCatalog() {
        server();
        BooksPeriodsActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), BooksPeriodsActivity.class)
                .putExtra("id", "20001"));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Ten issues are expected, with 2024年第1期 in the first cell and 2023年第4期 in the last.
        waitUntil(() -> grid.getChildCount() == 10);
        List<String> names = texts(grid, R.id.tv_name);
        assertEquals("2024年第1期", names.get(0));
        assertEquals("2023年第4期", names.get(9));
        // The third cell is issue 303, titled 2024年第3期, and opens its catalog with type wz.
        grid.getChildAt(2).performClick();
        Intent intent = nextStarted();
        assertEquals(BookCatalogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("303", intent.getStringExtra("id"));
        assertEquals("2024年第3期", intent.getStringExtra("title"));
        assertEquals("wz", intent.getStringExtra("type"));
        // a pull reloads and its refresh ends on the main thread
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // A one-element array lets the anonymous listener store a value that the test reads
        // afterwards.
        Thread[] finishedOn = new Thread[1];
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState == RefreshState.RefreshFinish) {
                    finishedOn[0] = Thread.currentThread();
                }
            }
        });
        // Counts requests for 20001 before the pull, so the wait can demand exactly one more.
        int sent = server().requests("20001");
        pull(refresh);
        waitUntil(() -> {
            // Each poll advances the main looper 100 ms, so the refresh layout's timed finish can
            // run and return the state to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return server().requests("20001") == sent + 1 && refresh.getState() == RefreshState.None;
        });
        // The RefreshFinish state change must happen on the main thread, not on the network
        // thread.
        assertEquals(Looper.getMainLooper().getThread(), finishedOn[0]);
    }
}
