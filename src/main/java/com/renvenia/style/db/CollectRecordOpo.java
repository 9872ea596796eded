/*
 * Holds one shared DAO for the COLLECT_RECORD table, opened on the collectRecord.db file by init;
 * getCollectRecordDao throws until init has run.
 */
package com.renvenia.style.db;

import android.content.Context;

import com.renvenia.style.db.dao.CollectRecordDao;
import com.renvenia.style.db.dao.DaoMaster;
import com.renvenia.style.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 使用前先调用 init
 */
public class CollectRecordOpo {

    private CollectRecordDao mRecordDao;

    public static CollectRecordOpo getInstance() {
        return CollectRecordHolder.INSTANCE;
    }

    private static class CollectRecordHolder {
        private static final CollectRecordOpo INSTANCE = new CollectRecordOpo();

    }

    public void init(Context context) {

        // The application context keeps the helper from holding an Activity; calling init again
        // opens a new helper and replaces the DAO.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "collectRecord.db");
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mRecordDao = daoSession.getCollectRecordDao();
    }

    public CollectRecordDao getCollectRecordDao() {
        if (mRecordDao == null) {
            // Fails fast with a message rather than returning null when init was never called.
            throw new NullPointerException("请先初始化 CollectRecordOpo");
        }
        return mRecordDao;
    }

}
