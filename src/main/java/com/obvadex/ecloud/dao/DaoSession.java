/*
 * Builds one DAO per entity type over a shared database and registers each under its entity class,
 * so the session's generic insert and load calls reach the right DAO. Each DAO gets its own config
 * with a session-wide identity scope.
 */
package com.obvadex.ecloud.dao;

import com.obvadex.ecloud.model.CommonlyUsedBean;
import com.obvadex.ecloud.model.RoamResult;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The older screens' DAOs (saved phrases, roaming results, Wi-Fi test results) over one
 * database.
 */
public class DaoSession extends AbstractDaoSession {

    private final CommonlyUsedBeanDao commonlyUsedBeanDao;
    private final RoamResultDao roamResultDao;
    private final WiFiTestResultDao wiFiTestResultDao;

    public DaoSession(Database db) {
        super(db);
        // The session itself is passed to each DAO so the DAO can refer back to it.
        commonlyUsedBeanDao = new CommonlyUsedBeanDao(config(db, CommonlyUsedBeanDao.class), this);
        roamResultDao = new RoamResultDao(config(db, RoamResultDao.class), this);
        wiFiTestResultDao = new WiFiTestResultDao(config(db, WiFiTestResultDao.class), this);
        // Must run after the fields are assigned, since the registered DAO objects are read from
        // them.
        registerDao(CommonlyUsedBean.class, commonlyUsedBeanDao);
        registerDao(RoamResult.class, roamResultDao);
        registerDao(WiFiTestResult.class, wiFiTestResultDao);
    }

    /**
     * A Session identity scope caches loaded entities by key, so loading the same row twice
     * through this session yields the same object.
     */
    private static DaoConfig config(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        config.initIdentityScope(IdentityScopeType.Session);
        return config;
    }

    public CommonlyUsedBeanDao getCommonlyUsedBeanDao() {
        return commonlyUsedBeanDao;
    }

    public RoamResultDao getRoamResultDao() {
        return roamResultDao;
    }

    public WiFiTestResultDao getWiFiTestResultDao() {
        return wiFiTestResultDao;
    }
}
