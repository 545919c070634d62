/*
 * Lazily builds one greenDAO DaoMaster and DaoSession for zzht.db: init must store a context
 * before the first getDaoSession, since getDaoMaster opens the helper with it, and later calls
 * reuse the same session.
 */
package com.mirerex.zzht.utils;

import android.content.Context;

import com.mirerex.zzht.bean.DaoMaster;
import com.mirerex.zzht.bean.DaoSession;

/**
 * greenDAO 数据库管理：整个 app 共用一个数据库和一个 DaoSession
 */
public class DaoManager {

    private static final String DB_NAME = "zzht.db";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile DaoManager manager;

    private Context mContext;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context) {
        // Only the first context is kept, as its application context, so later init calls change
        // nothing.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    private synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            mHelper = new DaoMaster.DevOpenHelper(mContext, DB_NAME, null);
            mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = getDaoMaster().newSession();
        }
        return mDaoSession;
    }
}
