package com.renvenia.style.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.renvenia.style.db.CollectRecordOpo;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用入口
 */
public class MApp extends Application {

    private static MApp sApplication;

    static {
        // SmartRefreshLayout 2 makes no header by itself; without one a refresh never finishes.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }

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
