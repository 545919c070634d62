/*
 * Maps LimitedTimeDBEntity objects to and from rows of the LIMITED_TIME_DBENTITY SQLite table for
 * greenDAO's AbstractDao, which calls these hooks while inserting, loading and refreshing
 * entities. Column order is fixed in several places that must agree: the Properties ordinals, the
 * CREATE TABLE statement, the 1-based bind positions in both bindValues methods and the cursor
 * offsets in both readEntity methods must all list the eighteen columns in the same order. The
 * primary key is the entity's primitive long id, kept in the _id column. Numeric fields and the
 * isDB flag are NOT NULL integers, while name, imgName, the two money fields and data1 to data4
 * are nullable TEXT.
 */
package com.mirerex.zzht.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIMITED_TIME_DBENTITY".
*/
public class LimitedTimeDBEntityDao extends AbstractDao<LimitedTimeDBEntity, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally instead of using the
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "LIMITED_TIME_DBENTITY";

    /**
     * Properties of entity LimitedTimeDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the cursor offset in readEntity and
         * one less than the bind position in bindValues. The true flag marks Id as the primary
         * key, stored in the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, int.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsBuytimeId = new Property(2, int.class, "goodsBuytimeId", false, "GOODS_BUYTIME_ID");
        public final static Property GoodsBuytimeTimeId = new Property(3, int.class, "goodsBuytimeTimeId", false, "GOODS_BUYTIME_TIME_ID");
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property StartTime = new Property(6, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
        public final static Property DistributionType = new Property(8, int.class, "distributionType", false, "DISTRIBUTION_TYPE");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property ImgName = new Property(10, String.class, "imgName", false, "IMG_NAME");
        /**
         * Both money values are stored as TEXT, so SQL ordering on these columns compares text:
         * '10' sorts before '9'.
         */
        public final static Property GoodsMoney = new Property(11, String.class, "goodsMoney", false, "GOODS_MONEY");
        public final static Property GoodsBuytimeMoney = new Property(12, String.class, "goodsBuytimeMoney", false, "GOODS_BUYTIME_MONEY");
        /**
         * A Java boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsDB = new Property(13, boolean.class, "isDB", false, "IS_DB");
        public final static Property Data1 = new Property(14, String.class, "data1", false, "DATA1");
        public final static Property Data2 = new Property(15, String.class, "data2", false, "DATA2");
        public final static Property Data3 = new Property(16, String.class, "data3", false, "DATA3");
        public final static Property Data4 = new Property(17, String.class, "data4", false, "DATA4");
    }


    public LimitedTimeDBEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LimitedTimeDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIMITED_TIME_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 1: goodsId
                "\"GOODS_BUYTIME_ID\" INTEGER NOT NULL ," + // 2: goodsBuytimeId
                "\"GOODS_BUYTIME_TIME_ID\" INTEGER NOT NULL ," + // 3: goodsBuytimeTimeId
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 7: endTime
                "\"DISTRIBUTION_TYPE\" INTEGER NOT NULL ," + // 8: distributionType
                "\"NAME\" TEXT," + // 9: name
                "\"IMG_NAME\" TEXT," + // 10: imgName
                "\"GOODS_MONEY\" TEXT," + // 11: goodsMoney
                "\"GOODS_BUYTIME_MONEY\" TEXT," + // 12: goodsBuytimeMoney
                "\"IS_DB\" INTEGER NOT NULL ," + // 13: isDB
                "\"DATA1\" TEXT," + // 14: data1
                "\"DATA2\" TEXT," + // 15: data2
                "\"DATA3\" TEXT," + // 16: data3
                "\"DATA4\" TEXT);"); // 17: data4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row. With ifExists false, SQLite raises an error if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIMITED_TIME_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LimitedTimeDBEntity entity) {
        // Clearing first means a text field skipped below ends up NULL rather than keeping a value
        // left from an earlier use of the same statement.
        stmt.clearBindings();
        // Bind positions start at 1, so each is the Properties ordinal plus one: id at 1, goodsId
        // at 2, and so on up to data4 at 18.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getGoodsBuytimeId());
        stmt.bindLong(4, entity.getGoodsBuytimeTimeId());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
        stmt.bindLong(9, entity.getDistributionType());
 
        String name = entity.getName();
        // A null string is left unbound, which after clearBindings stores NULL; these TEXT columns
        // allow NULL, unlike the integer columns above.
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(11, imgName);
        }
 
        String goodsMoney = entity.getGoodsMoney();
        if (goodsMoney != null) {
            stmt.bindString(12, goodsMoney);
        }
 
        String goodsBuytimeMoney = entity.getGoodsBuytimeMoney();
        if (goodsBuytimeMoney != null) {
            stmt.bindString(13, goodsBuytimeMoney);
        }
        // The boolean goes in as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(14, entity.getIsDB() ? 1L: 0L);
 
        String data1 = entity.getData1();
        if (data1 != null) {
            stmt.bindString(15, data1);
        }
 
        String data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindString(16, data2);
        }
 
        String data3 = entity.getData3();
        if (data3 != null) {
            stmt.bindString(17, data3);
        }
 
        String data4 = entity.getData4();
        if (data4 != null) {
            stmt.bindString(18, data4);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LimitedTimeDBEntity entity) {
        // Same bindings as the DatabaseStatement version above, but for Android's SQLiteStatement.
        // The two must change together, or rows written through one path would differ from rows
        // written through the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getGoodsBuytimeId());
        stmt.bindLong(4, entity.getGoodsBuytimeTimeId());
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
        stmt.bindLong(9, entity.getDistributionType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(11, imgName);
        }
 
        String goodsMoney = entity.getGoodsMoney();
        if (goodsMoney != null) {
            stmt.bindString(12, goodsMoney);
        }
 
        String goodsBuytimeMoney = entity.getGoodsBuytimeMoney();
        if (goodsBuytimeMoney != null) {
            stmt.bindString(13, goodsBuytimeMoney);
        }
        stmt.bindLong(14, entity.getIsDB() ? 1L: 0L);
 
        String data1 = entity.getData1();
        if (data1 != null) {
            stmt.bindString(15, data1);
        }
 
        String data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindString(16, data2);
        }
 
        String data3 = entity.getData3();
        if (data3 != null) {
            stmt.bindString(17, data3);
        }
 
        String data4 = entity.getData4();
        if (data4 != null) {
            stmt.bindString(18, data4);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets those columns start partway
        // through a wider cursor row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public LimitedTimeDBEntity readEntity(Cursor cursor, int offset) {
        // Uses the all-fields constructor, so the argument order here must match that
        // constructor's parameters as well as the column order.
        LimitedTimeDBEntity entity = new LimitedTimeDBEntity( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // goodsId
            cursor.getInt(offset + 2), // goodsBuytimeId
            cursor.getInt(offset + 3), // goodsBuytimeTimeId
            cursor.getInt(offset + 4), // userId
            cursor.getLong(offset + 5), // createTime
            cursor.getLong(offset + 6), // startTime
            cursor.getLong(offset + 7), // endTime
            cursor.getInt(offset + 8), // distributionType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goodsMoney
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // goodsBuytimeMoney
            cursor.getShort(offset + 13) != 0, // isDB
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // data1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // data2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // data3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // data4
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LimitedTimeDBEntity entity, int offset) {
        // Fills an existing entity instead of creating one, using the same offsets and null
        // handling as the constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.getInt(offset + 1));
        entity.setGoodsBuytimeId(cursor.getInt(offset + 2));
        entity.setGoodsBuytimeTimeId(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setStartTime(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
        entity.setDistributionType(cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImgName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoodsMoney(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGoodsBuytimeMoney(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean.
        entity.setIsDB(cursor.getShort(offset + 13) != 0);
        entity.setData1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setData2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setData3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setData4(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LimitedTimeDBEntity entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, it aliases SQLite's rowid, so rowId is the _id value
        // just written. For example, an insert that yields row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LimitedTimeDBEntity entity) {
        // Returns null only for a null entity. Otherwise the primitive id is boxed, so a non-null
        // entity always has a key, including 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LimitedTimeDBEntity entity) {
        // Every call throws; with a primitive long id there is no null key state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that entities can be changed in place, which the setter-based
        // readEntity and updateKeyAfterInsert depend on.
        return true;
    }
    
}
