/*
 * Drives one launch under Robolectric. It starts the server, grants fine location, launches the
 * launcher activity and keeps starting each activity the app opens until MainActivity is reached.
 * On the guide screen it moves the pager to its last page and clicks the enter button. It then
 * waits for the home lists and title to fill, prints the visible texts and renders the decor view
 * to a PNG.
 */
package com.renvenia.style;

import static com.renvenia.style.TestApp.nextStarted;
import static com.renvenia.style.TestApp.server;
import static com.renvenia.style.TestApp.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the stand-in server, then the app as Android starts it, followed
 * as a first-time user goes, until the home tab has loaded. Prints the screen's texts and writes
 * target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // server() runs first, so the base-url system property is set before any activity starts.
        System.out.println("[app] server at " + server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = TestApp.start(launch);
        System.out.println("[app] started " + activity.getClass().getSimpleName());
        // Each pass polls for the next intent the current screen started, then builds that
        // activity up to resumed.
        while (!activity.getClass().getSimpleName().equals("MainActivity")) {
            Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = nextStarted()) != null);
            activity = TestApp.start(next[0]);
            System.out.println("[app] opened " + activity.getClass().getSimpleName());
            if (activity.getClass().getSimpleName().equals("GuidePageActivity")) {
                ViewPager pager = find(activity.findViewById(R.id.bga_banner), ViewPager.class);
                // getCount() - 1 is the last page; for 4 pages that is index 3.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                // An always-true condition just idles the main looper once, which runs what the
                // page change posted.
                waitUntil(() -> true);
                System.out.println("[app] guide: swiped to the last page, tapping the enter button");
                activity.findViewById(R.id.iv_enter_app).performClick();
            }
        }
        Activity main = activity;
        RecyclerView books = main.findViewById(R.id.rv_home_books);
        // find returns the view itself or the first RecyclerView inside it, looked up by type.
        RecyclerView banner = find(main.findViewById(R.id.recycler_banner), RecyclerView.class);
        // The banner adapter can still be null at first, so it is checked before its count.
        waitUntil(() -> books.getAdapter().getItemCount() > 0 && banner.getAdapter() != null
                && banner.getAdapter().getItemCount() > 0
                && ((TextView) main.findViewById(R.id.tv_books_title)).length() > 0);
        // Fifty rounds of idling plus a 20 ms sleep give work from other threads about a second to
        // reach the main looper.
        for (int i = 0; i < 50; i++) {
            waitUntil(() -> true);
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        System.out.println("[app] on screen: " + main.getClass().getName());
        printTexts(root);
        // Native graphics mode makes draw produce real pixels at the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips hidden views and views with no on-screen area, along with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Searches depth-first, checking the start view itself first, and returns the first view of
     * the type, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
