/*
 * Sets up a greenDAO session around one DAO, for LimitedTimeDBEntity: the constructor prepares
 * that DAO's config, creates the DAO and registers it under the entity class, and clear empties
 * the config's identity-scope cache.
 */
package com.mirerex.zzht.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig limitedTimeDBEntityDaoConfig;

    private final LimitedTimeDBEntityDao limitedTimeDBEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so sessions built from the same
        // config map do not share cached entities.
        limitedTimeDBEntityDaoConfig = daoConfigMap.get(LimitedTimeDBEntityDao.class).clone();
        limitedTimeDBEntityDaoConfig.initIdentityScope(type);

        limitedTimeDBEntityDao = new LimitedTimeDBEntityDao(limitedTimeDBEntityDaoConfig, this);

        registerDao(LimitedTimeDBEntity.class, limitedTimeDBEntityDao);
    }

    public void clear() {
        limitedTimeDBEntityDaoConfig.clearIdentityScope();
    }

    public LimitedTimeDBEntityDao getLimitedTimeDBEntityDao() {
        return limitedTimeDBEntityDao;
    }

}
