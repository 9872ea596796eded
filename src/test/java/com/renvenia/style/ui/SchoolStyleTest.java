/*
 * Exercises the school tab of MainActivity, the SchoolStyleFragment, through location, list
 * contents, pull-to-refresh, city choice and a refused permission, all under Robolectric. Each
 * test starts the test server and reaches the main screen either through LaunchActivity or
 * directly. It then uses schoolTab to find the fragment and wait until its expandable list shows
 * the expected first group. The city fix comes from the amap.city system property, which the
 * location client reads on each startLocation. An unset or empty value becomes a null fix, which
 * the tab shows as "未知位置".
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.tap;
import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.pull;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static com.renvenia.style.TestApp.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.style.R;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.entity.JyArticeList;
import com.renvenia.style.entity.SchoolCatalog;
import com.renvenia.style.ui.activity.ChooseCityActivity;
import com.renvenia.style.ui.activity.LaunchActivity;
import com.renvenia.style.ui.activity.MainActivity;
import com.renvenia.style.ui.activity.SchoolDetailActivity;
import com.renvenia.style.ui.fragment.SchoolStyleFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SchoolStyleTest {

    @After
    public void clearCity() {
        // Clearing the property after every test keeps one test's city from leaking into the next,
        // whose location request would otherwise get a fix.
        System.clearProperty("amap.city");
    }

    // The located city names the tab and its org's school groups fill the list; a child opens the article.
    @Test
    public void locatedCityLoadsItsGroupsAndChildOpensArticle() {
        server();
        // The location client reads this property when startLocation runs, so it must be set
        // before LaunchActivity starts and asks for a fix.
        System.setProperty("amap.city", "西城市");
        GlobalConfig.getInstance().setFirstEnter(false);
        // Granting the permission up front lets the app go straight to locating instead of
        // requesting the permission and waiting for an answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent[] main = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the started
        // intent out of the wait condition.
        waitUntil(() -> (main[0] = nextStarted()) != null);
        View tab = schoolTab(start(main[0]), "第四中学");
        assertEquals("西城市", text(tab, R.id.tv_location));
        // The located city is mapped to an org id that is stored in GlobalConfig. The list below
        // holds that org's groups, not those of the default org.
        assertEquals("100102", GlobalConfig.getInstance().getOrgId());
        ExpandableListView list = tab.findViewById(R.id.ex_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        waitUntil(() -> list.getChildCount() > 1);
        assertEquals("第四中学书法展", text(list.getChildAt(1), R.id.tv_catalog_content));
        // Flat position 0 is the group header and position 1 its first child. This only holds once
        // the group is expanded, which the earlier wait on more than one child ensures.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent detail = nextStarted();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("school", detail.getStringExtra("type"));
        assertEquals("6008", detail.getStringExtra("id"));
    }

    // No fix shows "未知位置" and the default org; an empty group gets a placeholder row that opens nothing.
    @Test
    public void noFixUsesDefaultOrgAndPadsEmptyGroup() {
        server();
        View tab = schoolTab(mainWithLocation(), "第一中学");
        assertEquals("未知位置", text(tab, R.id.tv_location));
        ExpandableListView list = tab.findViewById(R.id.ex_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        assertEquals("第三中学", ((SchoolCatalog) adapter.getGroup(2)).getTitle());
        assertEquals(1, adapter.getChildrenCount(2));
        assertEquals("暂无校园相关信息", ((JyArticeList) adapter.getChild(2, 0)).getTitle());
        // A packed position names group 2, child 0, and getFlatListPosition turns it into a row
        // index that counts every header and expanded child above it.
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
        list.setSelection(row);
        waitUntil(() -> list.getLastVisiblePosition() >= row);
        // A ListView keeps views only for visible rows, so the child index is the flat row minus
        // the first visible position. For example, row 7 with row 4 first on screen gives child 3.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
        assertEquals("暂无校园相关信息", latestToast());
        // The placeholder row only toasts, so no activity is started and nextStarted has nothing
        // to return.
        assertNull(nextStarted());
    }

    // A failed pull shows the error state and the refresh ends.
    @Test
    public void failedPullShowsErrorAndEnds() {
        server();
        View tab = schoolTab(mainWithLocation(), "第一中学");
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_layout);
        withServerDown(() -> {
            pull(refresh);
            waitUntil(() -> {
                // Each poll advances the main looper by 100 ms, so delayed main-thread work, such
                // as ending the refresh, gets to run between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View retry = tab.findViewById(R.id.tv_retry);
                // The test passes only when the retry view is shown and the refresh layout has
                // returned to None, meaning the failed load both showed the error and ended the
                // refresh.
                return retry != null && retry.isShown() && refresh.getState() == RefreshState.None;
            });
        });
    }

    // The location row opens ChooseCityActivity for a result; the picked city reloads the list for its org.
    @Test
    public void chosenCityReloadsList() {
        server();
        MainActivity main = mainWithLocation();
        View tab = schoolTab(main, "第一中学");
        tap(tab.findViewById(R.id.l_location));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChooseCityActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, so any higher bits the request code carries don't
        // affect the check. For example, 0x10003E8 masks to 0x3E8, which is 1000.
        assertEquals(1000, request.requestCode & 0xffff);
        // The parent id handed to the chooser scopes the city list to the current org's parent,
        // "1001" here.
        assertEquals("1001", request.intent.getStringExtra("parentId"));
        ChooseCityActivity chooser = start(request.intent);
        RecyclerView cities = chooser.findViewById(R.id.recycler_view);
        waitUntil(() -> cities.getChildCount() == 3);
        // The third row in the chooser's list is the city that reloads the tab, as the later wait
        // on "第五中学" and "南城市" shows.
        cities.getChildAt(2).performClick();
        // Robolectric does not deliver results on its own, so the chooser's result code and intent
        // are fed back to MainActivity by hand, which passes them to the fragment.
        shadowOf(main).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitUntil(() -> "第五中学".equals(firstGroup(tab)));
        assertEquals("南城市", text(tab, R.id.tv_location));
    }

    // A refused location permission shows the settings dialog.
    @Test
    public void refusedPermissionShowsSettingsDialog() {
        server();
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity asks for the location permission on start because none was granted, and the
        // wait gives that request time to be made.
        waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // androidx.appcompat.R.id.alertTitle is the title view inside an AppCompat alert dialog,
        // where the dialog's title text is shown.
        assertEquals(main.getString(R.string.notifyTitle), text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
    }

    private static MainActivity mainWithLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the fragment's root view only after its list's first group title equals firstGroup,
     * so callers see a loaded list. It throws if MainActivity holds no SchoolStyleFragment.
     */
    private static View schoolTab(MainActivity main, String firstGroup) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SchoolStyleFragment) {
                View tab = fragment.getView();
                waitUntil(() -> firstGroup.equals(firstGroup(tab)));
                return tab;
            }
        }
        throw new AssertionError("no SchoolStyleFragment");
    }

    private static String firstGroup(View tab) {
        ExpandableListAdapter adapter = ((ExpandableListView) tab.findViewById(R.id.ex_list)).getExpandableListAdapter();
        // Returns null while the adapter is still empty, so the waits above simply keep polling
        // instead of failing on an index error.
        return adapter.getGroupCount() == 0 ? null : ((SchoolCatalog) adapter.getGroup(0)).getTitle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
