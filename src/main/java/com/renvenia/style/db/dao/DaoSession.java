/*
 * Wires CollectRecordDao to a database for one greenDAO session, and each session gets its own
 * copy of the DAO configuration.
 */
package com.renvenia.style.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectRecordDaoConfig;

    private final CollectRecordDao collectRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config in the map; if
        // the map has no CollectRecordDao entry, get returns null and this line throws.
        collectRecordDaoConfig = daoConfigMap.get(CollectRecordDao.class).clone();
        collectRecordDaoConfig.initIdentityScope(type);

        collectRecordDao = new CollectRecordDao(collectRecordDaoConfig, this);

        registerDao(CollectRecord.class, collectRecordDao);
    }
    
    public void clear() {
        // Empties only the entities cached in this session's identity scope; rows in the database
        // are untouched.
        collectRecordDaoConfig.clearIdentityScope();
    }

    public CollectRecordDao getCollectRecordDao() {
        return collectRecordDao;
    }

}
