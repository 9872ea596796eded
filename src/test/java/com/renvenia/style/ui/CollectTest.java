/*
 * Tests article collections kept as CollectRecord rows through the CollectRecordOpo DAO. In
 * ContentDetailActivity, the collect item in the top-right menu dialog adds or removes the row and
 * switches its icon. CollectWzActivity lists stored rows, opens one in the reader, and deletes one
 * through a long-press dialog. Results are checked straight in the database rows and the latest
 * dialog or toast.
 */
package com.renvenia.style.ui;

import static com.renvenia.style.TestApp.latestToast;
import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.start;
import static com.renvenia.style.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvenia.style.R;
import com.renvenia.style.config.GlobalConfig;
import com.renvenia.style.db.CollectRecordOpo;
import com.renvenia.style.db.dao.CollectRecord;
import com.renvenia.style.db.dao.CollectRecordDao;
import com.renvenia.style.entity.UserInfo;
import com.renvenia.style.ui.activity.CollectWzActivity;
import com.renvenia.style.ui.activity.ContentDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * The DAO of the shared CollectRecordOpo instance, so tests and screens see the same rows.
     */
    private static CollectRecordDao dao() {
        return CollectRecordOpo.getInstance().getCollectRecordDao();
    }

    /**
     * Each call opens a new menu dialog, so the returned item reflects the current collect state.
     */
    private static TextView collectItem(Activity reader) {
        reader.findViewById(R.id.iv_right_opo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect);
    }

    /**
     * The resource id behind the item's start drawable tells ic_collect_no apart from
     * ic_collect_yes.
     */
    private static int icon(TextView item) {
        return shadowOf(item.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    // The reader's collect stores the article as a row, the menu then shows it collected and a second tap removes it.
    @Test
    public void collectAndUncollectInReader() {
        server();
        ContentDetailActivity reader = start(new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class)
                .putExtra("title", "收藏").putExtra("type", "wz").putExtra("id", "5001").putExtra("singel", "1"));
        // Waits for the article to load, since the stored row's title is checked against the
        // loaded 春天的校园.
        waitUntil(() -> "春天的校园".equals(((TextView) reader.findViewById(R.id.tv_title)).getText().toString()));
        TextView item = collectItem(reader);
        assertEquals(R.mipmap.ic_collect_no, icon(item));
        item.performClick();
        // One tap must leave exactly one row, carrying the article's id and title.
        List<CollectRecord> rows = dao().queryBuilder().list();
        assertEquals(1, rows.size());
        assertEquals("5001", rows.get(0).getId());
        assertEquals("春天的校园", rows.get(0).getTitle());
        assertEquals("收藏成功", latestToast());
        // Lets the first dialog's work finish before reopening the menu.
        shadowOf(Looper.getMainLooper()).idle();
        item = collectItem(reader);
        assertEquals(R.mipmap.ic_collect_yes, icon(item));
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap on a collected article deletes its row.
        assertEquals(0, dao().count());
        assertEquals("取消收藏成功", latestToast());
    }

    // The collections list, a tap opens the article, long press + second button removes it (first keeps it).
    @Test
    public void collectionsOpenAndRemoveOnConfirm() {
        server();
        GlobalConfig.getInstance().setUserInfo(new Gson().fromJson("{\"appUserId\":\"8001\",\"isPay\":\"0\"}", UserInfo.class));
        CollectRecord record = new CollectRecord();
        record.setId("5002");
        record.setTitle("读书的方法");
        record.setArticler("作者乙");
        // The row is inserted directly, so the list has one entry without going through the
        // reader.
        dao().insert(record);
        CollectWzActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), CollectWzActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("读书的方法", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5002", intent.getStringExtra("id"));
        // The list opens the reader with the singel extra, as the reader test also passes.
        assertTrue(intent.hasExtra("singel"));
        // A real touch long press must not start an activity. It opens the delete dialog.
        longPress(list.getChildAt(0));
        assertNull(nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this dialog the button with the confirm id keeps the row, so the count stays 1.
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(1, dao().count());
        list.getChildAt(0).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        // The button with the cancel id is labelled 确定, and it performs the delete.
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_message_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_message_cancel).performClick();
        assertEquals(0, dao().count());
        // The list hides once its last row is removed.
        waitUntil(() -> list.getVisibility() == View.GONE);
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    private static void longPress(View view) {
        // The up event uses the current uptime, so the gesture spans the whole wait. The extra 200
        // ms ensures the long-press callback posted on the down event has run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
