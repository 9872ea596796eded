/*
 * Tests the region pickers against the test server. In city mode ChooseCityActivity lists the
 * cities under parentId and returns one. With the isArea extra, a city tap reloads the list with
 * that city's areas and an area tap returns both. ChooseAreaActivity lists one level only. Each
 * pick must finish the activity with RESULT_OK and id, orgId and name extras, checked by
 * assertResult.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.style.R;
import com.renvenia.style.ui.activity.ChooseAreaActivity;
import com.renvenia.style.ui.activity.ChooseCityActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * Reads the city name of each laid-out row in order.
     */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_city)).getText().toString());
        }
        return names;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Reports whether the radio button in the given row is checked.
     */
    private static boolean marked(Activity activity, int row) {
        return ((RadioButton) list(activity).getChildAt(row).findViewById(R.id.rb_city)).isChecked();
    }

    /**
     * A pick must both finish the activity and leave a RESULT_OK intent with the three extras.
     */
    private static void assertResult(Activity activity, String id, String orgId, String name) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(id, result.getStringExtra("id"));
        assertEquals(orgId, result.getStringExtra("orgId"));
        assertEquals(name, result.getStringExtra("name"));
    }

    // City mode lists the province's cities, the radio marks one only, a row tap returns the city.
    @Test
    public void cityModeMarksOneAndReturnsPick() {
        server();
        ChooseCityActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class)
                .putExtra("parentId", "1001").putExtra("title", "选择城市"));
        waitUntil(() -> rows(activity).size() == 3);
        assertEquals(Arrays.asList("东城市", "西城市", "南城市"), rows(activity));
        // Checks the radio in row 0, then row 1, idling after each so the list rebinds. Only row 1
        // stays checked, so one mark excludes the others.
        for (int row = 0; row < 2; row++) {
            list(activity).getChildAt(row).findViewById(R.id.rb_city).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(marked(activity, 0));
        assertTrue(marked(activity, 1));
        assertFalse(marked(activity, 2));
        // A tap on the row itself returns the city. Its id is the parentId 1001, orgId is the
        // city's 100103, and name is the city alone.
        list(activity).getChildAt(2).performClick();
        assertResult(activity, "1001", "100103", "南城市");
    }

    // Area mode loads the picked city's areas, then returns city id, area orgId and the joined name.
    @Test
    public void areaModeTakesTwoPicks() {
        server();
        ChooseCityActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class)
                .putExtra("parentId", "1001").putExtra("isArea", "1"));
        waitUntil(() -> rows(activity).size() == 3);
        // Tapping 东城市 does not finish the activity. It replaces the rows with that city's areas
        // once they load.
        list(activity).getChildAt(0).performClick();
        waitUntil(() -> rows(activity).contains("东城一区"));
        assertEquals(Arrays.asList("东城一区", "东城二区", "东城三区"), rows(activity));
        assertFalse(activity.isFinishing());
        list(activity).getChildAt(1).performClick();
        // id becomes the city's orgId 100101, orgId the area's 10010102, and name joins 东城市 and
        // 东城二区.
        assertResult(activity, "100101", "10010102", "东城市东城二区");
    }

    // The area chooser lists one level and returns the pick.
    @Test
    public void areaChooserReturnsPick() {
        server();
        ChooseAreaActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ChooseAreaActivity.class)
                .putExtra("parentId", "100102"));
        waitUntil(() -> rows(activity).size() == 2);
        assertEquals(Arrays.asList("西城一区", "西城二区"), rows(activity));
        list(activity).getChildAt(1).performClick();
        // ChooseAreaActivity returns the parentId 100102 as id and the area name alone.
        assertResult(activity, "100102", "10010202", "西城二区");
    }
}
