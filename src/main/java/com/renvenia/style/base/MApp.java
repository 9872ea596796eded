package com.renvenia.style.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.renvenia.style.db.CollectRecordOpo;

/**
 * 应用入口
 */
public class MApp extends Application {

    private static MApp sApplication;

    public static MApp getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Library manifests are not merged, so blankj's Utils does not init itself.
        Utils.init(this);
        // CollectWzActivity reads the collect table without calling init itself.
        CollectRecordOpo.getInstance().init(this);
    }
}
