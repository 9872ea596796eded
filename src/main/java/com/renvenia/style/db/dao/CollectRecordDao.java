/*
 * Maps CollectRecord objects to rows of the COLLECT_RECORD table for greenDAO's AbstractDao, keyed
 * by the Long collect_id stored in _id. The Properties table fixes each field's ordinal and column
 * name, and createTable lays out the columns in that same order. bindValues writes an entity into
 * an insert or update statement, and readEntity turns a cursor row back into an entity. Writing
 * uses 1-based statement parameters while reading uses 0-based cursor columns plus an offset, so
 * the column at ordinal n is bound at n + 1 and read at offset + n. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.renvenia.style.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECT_RECORD".
*/
public class CollectRecordDao extends AbstractDao<CollectRecord, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so a rename has to
     * change those strings as well.
     */
    public static final String TABLENAME = "COLLECT_RECORD";

    /**
     * Properties of entity CollectRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to _id, which is why key reads use
         * cursor column offset + 0.
         */
        public final static Property Collect_id = new Property(0, Long.class, "collect_id", true, "_id");
        /**
         * Each remaining ordinal must equal the column's position in createTable and the index
         * used in readEntity, and be one less than its bind index.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Titleson = new Property(3, String.class, "titleson", false, "TITLESON");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Orgid = new Property(7, String.class, "orgid", false, "ORGID");
        public final static Property Qkid = new Property(8, String.class, "qkid", false, "QKID");
        public final static Property Lmid = new Property(9, String.class, "lmid", false, "LMID");
        public final static Property Stat = new Property(10, String.class, "stat", false, "STAT");
        public final static Property Bookimg = new Property(11, String.class, "bookimg", false, "BOOKIMG");
        public final static Property IsPay = new Property(12, String.class, "isPay", false, "IS_PAY");
        public final static Property SortNum = new Property(13, String.class, "sortNum", false, "SORT_NUM");
        public final static Property IsTop = new Property(14, String.class, "isTop", false, "IS_TOP");
        public final static Property Articler = new Property(15, String.class, "articler", false, "ARTICLER");
    }


    /**
     * Form used without a session; the other constructor ties the DAO to a DaoSession, as
     * DaoSession itself does.
     */
    public CollectRecordDao(DaoConfig config) {
        super(config);
    }
    
    public CollectRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with
        // nothing bound there gets a fresh row id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: collect_id
                "\"ID\" TEXT," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"TITLESON\" TEXT," + // 3: titleson
                "\"CONTENT\" TEXT," + // 4: content
                "\"AUTHOR\" TEXT," + // 5: author
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"ORGID\" TEXT," + // 7: orgid
                "\"QKID\" TEXT," + // 8: qkid
                "\"LMID\" TEXT," + // 9: lmid
                "\"STAT\" TEXT," + // 10: stat
                "\"BOOKIMG\" TEXT," + // 11: bookimg
                "\"IS_PAY\" TEXT," + // 12: isPay
                "\"SORT_NUM\" TEXT," + // 13: sortNum
                "\"IS_TOP\" TEXT," + // 14: isTop
                "\"ARTICLER\" TEXT);"); // 15: articler
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a reused insert or update statement; parameters are 1-based, so field
     * ordinal n goes to index n + 1, for example title at ordinal 2 to index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectRecord entity) {
        // Null fields are skipped rather than bound, so without clearing first a reused statement
        // would still carry the previous entity's values in those slots; after clearing they are
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long collect_id = entity.getCollect_id();
        if (collect_id != null) {
            // A null key leaves parameter 1 unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, collect_id);
        }
 
        // Each text field follows the same pattern: read the getter, then bind only when the value
        // is non-null.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String titleson = entity.getTitleson();
        if (titleson != null) {
            stmt.bindString(4, titleson);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String orgid = entity.getOrgid();
        if (orgid != null) {
            stmt.bindString(8, orgid);
        }
 
        String qkid = entity.getQkid();
        if (qkid != null) {
            stmt.bindString(9, qkid);
        }
 
        String lmid = entity.getLmid();
        if (lmid != null) {
            stmt.bindString(10, lmid);
        }
 
        String stat = entity.getStat();
        if (stat != null) {
            stmt.bindString(11, stat);
        }
 
        String bookimg = entity.getBookimg();
        if (bookimg != null) {
            stmt.bindString(12, bookimg);
        }
 
        String isPay = entity.getIsPay();
        if (isPay != null) {
            stmt.bindString(13, isPay);
        }
 
        String sortNum = entity.getSortNum();
        if (sortNum != null) {
            stmt.bindString(14, sortNum);
        }
 
        String isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindString(15, isTop);
        }
 
        String articler = entity.getArticler();
        if (articler != null) {
            stmt.bindString(16, articler);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant, but for Android's SQLiteStatement; the two
     * bodies must stay identical field for field and index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectRecord entity) {
        stmt.clearBindings();
 
        Long collect_id = entity.getCollect_id();
        if (collect_id != null) {
            stmt.bindLong(1, collect_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String titleson = entity.getTitleson();
        if (titleson != null) {
            stmt.bindString(4, titleson);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String orgid = entity.getOrgid();
        if (orgid != null) {
            stmt.bindString(8, orgid);
        }
 
        String qkid = entity.getQkid();
        if (qkid != null) {
            stmt.bindString(9, qkid);
        }
 
        String lmid = entity.getLmid();
        if (lmid != null) {
            stmt.bindString(10, lmid);
        }
 
        String stat = entity.getStat();
        if (stat != null) {
            stmt.bindString(11, stat);
        }
 
        String bookimg = entity.getBookimg();
        if (bookimg != null) {
            stmt.bindString(12, bookimg);
        }
 
        String isPay = entity.getIsPay();
        if (isPay != null) {
            stmt.bindString(13, isPay);
        }
 
        String sortNum = entity.getSortNum();
        if (sortNum != null) {
            stmt.bindString(14, sortNum);
        }
 
        String isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindString(15, isTop);
        }
 
        String articler = entity.getArticler();
        if (articler != null) {
            stmt.bindString(16, articler);
        }
    }

    /**
     * Reads only the key column; offset is where this entity's columns start in the cursor, which
     * is 0 for a plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL column yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity positionally from columns offset through offset + 15; for example,
        // with offset 16, title comes from column 18 and articler from column 31.
        CollectRecord entity = new CollectRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // collect_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titleson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // qkid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lmid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bookimg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isPay
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sortNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isTop
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // articler
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectRecord entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity, so the two must change together.
        entity.setCollect_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitleson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQkid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLmid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBookimg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsPay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSortNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsTop(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setArticler(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CollectRecord entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so hasKey and getKey see it, and
        // returns that id as the key.
        entity.setCollect_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCollect_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CollectRecord entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getCollect_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that an existing row of this entity may be updated.
        return true;
    }
    
}
