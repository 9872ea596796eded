package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.BookCatalogActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.fragment.YearBooksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YearBooksFragmentTest {

    // The books passed as JSON show one grid row each; a tap opens that catalog.
    @Test
    public void gridRowPerBookOpensCatalog() {
        server();
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        YearBooksFragment fragment = YearBooksFragment.newInstance(
                "[{\"id\":\"301\",\"name\":\"2024年第1期\"},{\"id\":\"302\",\"name\":\"2024年第2期\"}]");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals("2024年第1期", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2024年第2期", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent catalog = nextStarted();
        assertEquals(BookCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("302", catalog.getStringExtra("id"));
        assertEquals("2024年第2期", catalog.getStringExtra("title"));
        assertEquals("wz", catalog.getStringExtra("type"));
    }
}
