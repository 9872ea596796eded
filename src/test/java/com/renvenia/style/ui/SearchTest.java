/*
 * Tests SearchActivity under Robolectric against the test server. Each search sets the keyword in
 * the search field and fires the IME search action. The tests wait for the four result lists
 * (school, article title, issue and author) and compare their row texts. Taps on rows are checked
 * by the intent each one starts, or by null where a placeholder row starts nothing.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.BookCatalogActivity;
import com.renvenia.style.ui.activity.ContentDetailActivity;
import com.renvenia.style.ui.activity.SchoolDetailActivity;
import com.renvenia.style.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Reads tv_name from each child view the RecyclerView holds. That covers only the rows laid
     * out on screen, which here are all of them.
     */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row layout in these lists is assumed to have a tv_name TextView. A row without
            // one would throw a NullPointerException here.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return texts;
    }

    private static void search(Activity activity, String keyword) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key, which fires the activity's editor-action listener and the request.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Clicks the child at index row and returns the intent started by that click, or null when the
     * click starts nothing. The index is a child index, so it matches the adapter position only
     * while the list is not scrolled.
     */
    private static Intent tap(Activity activity, int listId, int row) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(row).performClick();
        return nextStarted();
    }

    // The IME search fills the four sections, empty ones with an inert placeholder row; taps open the results.
    @Test
    public void searchFillsSectionsAndOpensResults() {
        server();
        SearchActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(activity, "第一中学");
        // The wait is on the school list. The other lists are read right after, on the assumption
        // that they are filled in the same pass.
        waitUntil(() -> rows(activity, R.id.rv_school).size() == 4);
        List<String> titles = Arrays.asList("第一中学开学典礼", "第一中学合唱比赛", "第一中学植树活动", "第一中学读书月");
        assertEquals(titles, rows(activity, R.id.rv_school));
        assertEquals(titles, rows(activity, R.id.rv_wz_title));
        assertEquals(Arrays.asList("暂无搜索内容"), rows(activity, R.id.rv_qk));
        assertEquals(Arrays.asList("暂无搜索内容"), rows(activity, R.id.rv_zz));
        // Once a search has run, the category chooser l_search_type is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.l_search_type).getVisibility());
        assertNull(tap(activity, R.id.rv_qk, 0));
        assertNull(tap(activity, R.id.rv_zz, 0));
        Intent school = tap(activity, R.id.rv_school, 1);
        assertEquals(SchoolDetailActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("school", school.getStringExtra("type"));
        assertEquals("6002", school.getStringExtra("id"));
        Intent article = tap(activity, R.id.rv_wz_title, 2);
        assertEquals(ContentDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("6003", article.getStringExtra("id"));
        assertTrue(article.hasExtra("singel"));
        // A second search replaces every list. The school results from "第一中学" give way to a
        // placeholder, and the author list fills with 作者丁's three articles.
        search(activity, "作者丁");
        waitUntil(() -> rows(activity, R.id.rv_zz).size() == 3);
        assertEquals(Arrays.asList("图书馆一日", "英语角见闻", "第二中学家长会"), rows(activity, R.id.rv_zz));
        assertEquals(Arrays.asList("暂无搜索内容"), rows(activity, R.id.rv_school));
        assertNull(tap(activity, R.id.rv_school, 0));
        Intent byAuthor = tap(activity, R.id.rv_zz, 1);
        assertEquals(ContentDetailActivity.class.getName(), byAuthor.getComponent().getClassName());
        assertEquals("5008", byAuthor.getStringExtra("id"));
        assertTrue(byAuthor.hasExtra("singel"));
    }

    // A chosen category hides the chooser and, after the search, the other three sections.
    @Test
    public void chosenCategoryShowsOnlyItsSection() {
        server();
        SearchActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        // Clicking tv_kq_name picks the issue category before any search, so the results come back
        // only in the issue list.
        activity.findViewById(R.id.tv_kq_name).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.l_search_type).getVisibility());
        search(activity, "2023");
        waitUntil(() -> rows(activity, R.id.rv_qk).size() == 4);
        assertEquals(Arrays.asList("2023年第1期", "2023年第2期", "2023年第3期", "2023年第4期"), rows(activity, R.id.rv_qk));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l_qk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.l_school).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.l_wz_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.l_zz).getVisibility());
        Intent issue = tap(activity, R.id.rv_qk, 0);
        assertEquals(BookCatalogActivity.class.getName(), issue.getComponent().getClassName());
        // An issue row opens BookCatalogActivity with the issue's id, its name as the title, and
        // the type "wz".
        assertEquals("307", issue.getStringExtra("id"));
        assertEquals("2023年第1期", issue.getStringExtra("title"));
        assertEquals("wz", issue.getStringExtra("type"));
    }
}
