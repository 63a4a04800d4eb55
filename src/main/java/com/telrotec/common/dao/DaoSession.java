/*
 * greenDAO session that owns one DAO for each of five entity classes, such as WiFiTestResult and
 * TestSpeedBean. The constructor copies each DAO's shared config, gives the copy an identity scope
 * of the requested type, builds the DAO on it and registers it under its entity class. That
 * registration lets the session's generic entity methods find the right DAO. clear() empties those
 * scopes without touching the database.
 */
package com.telrotec.common.dao;

import com.telrotec.common.daodata.PingTracertNetworkData;
import com.telrotec.common.daodata.PingTracertSearchBean;
import com.telrotec.common.daodata.RemoteConnectionBean;
import com.telrotec.common.daodata.TestSpeedBean;
import com.telrotec.common.daodata.WiFiTestResult;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pingTracertNetworkDataDaoConfig;
    private final DaoConfig pingTracertSearchBeanDaoConfig;
    private final DaoConfig remoteConnectionBeanDaoConfig;
    private final DaoConfig testSpeedBeanDaoConfig;
    private final DaoConfig wiFiTestResultDaoConfig;

    private final PingTracertNetworkDataDao pingTracertNetworkDataDao;
    private final PingTracertSearchBeanDao pingTracertSearchBeanDao;
    private final RemoteConnectionBeanDao remoteConnectionBeanDao;
    private final TestSpeedBeanDao testSpeedBeanDao;
    private final WiFiTestResultDao wiFiTestResultDao;

    /**
     * daoConfigMap must hold a config for each of the five DAO classes; a missing key makes get
     * return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and therefore its own identity scope, so
        // cached entities are not shared with other sessions built from the same map.
        pingTracertNetworkDataDaoConfig = daoConfigMap.get(PingTracertNetworkDataDao.class).clone();
        pingTracertNetworkDataDaoConfig.initIdentityScope(type);

        pingTracertSearchBeanDaoConfig = daoConfigMap.get(PingTracertSearchBeanDao.class).clone();
        pingTracertSearchBeanDaoConfig.initIdentityScope(type);

        remoteConnectionBeanDaoConfig = daoConfigMap.get(RemoteConnectionBeanDao.class).clone();
        remoteConnectionBeanDaoConfig.initIdentityScope(type);

        testSpeedBeanDaoConfig = daoConfigMap.get(TestSpeedBeanDao.class).clone();
        testSpeedBeanDaoConfig.initIdentityScope(type);

        wiFiTestResultDaoConfig = daoConfigMap.get(WiFiTestResultDao.class).clone();
        wiFiTestResultDaoConfig.initIdentityScope(type);

        pingTracertNetworkDataDao = new PingTracertNetworkDataDao(pingTracertNetworkDataDaoConfig, this);
        pingTracertSearchBeanDao = new PingTracertSearchBeanDao(pingTracertSearchBeanDaoConfig, this);
        remoteConnectionBeanDao = new RemoteConnectionBeanDao(remoteConnectionBeanDaoConfig, this);
        testSpeedBeanDao = new TestSpeedBeanDao(testSpeedBeanDaoConfig, this);
        wiFiTestResultDao = new WiFiTestResultDao(wiFiTestResultDaoConfig, this);

        // Registration maps the entity class to its DAO; without it, session-level calls such as
        // insert(entity) would not know which DAO handles that entity.
        registerDao(PingTracertNetworkData.class, pingTracertNetworkDataDao);
        registerDao(PingTracertSearchBean.class, pingTracertSearchBeanDao);
        registerDao(RemoteConnectionBean.class, remoteConnectionBeanDao);
        registerDao(TestSpeedBean.class, testSpeedBeanDao);
        registerDao(WiFiTestResult.class, wiFiTestResultDao);
    }

    /**
     * After this, the next query for an entity reads it from the database again instead of
     * returning the cached instance; rows stored on disk stay as they are.
     */
    public void clear() {
        pingTracertNetworkDataDaoConfig.clearIdentityScope();
        pingTracertSearchBeanDaoConfig.clearIdentityScope();
        remoteConnectionBeanDaoConfig.clearIdentityScope();
        testSpeedBeanDaoConfig.clearIdentityScope();
        wiFiTestResultDaoConfig.clearIdentityScope();
    }

    public PingTracertNetworkDataDao getPingTracertNetworkDataDao() {
        return pingTracertNetworkDataDao;
    }

    public PingTracertSearchBeanDao getPingTracertSearchBeanDao() {
        return pingTracertSearchBeanDao;
    }

    public RemoteConnectionBeanDao getRemoteConnectionBeanDao() {
        return remoteConnectionBeanDao;
    }

    public TestSpeedBeanDao getTestSpeedBeanDao() {
        return testSpeedBeanDao;
    }

    public WiFiTestResultDao getWiFiTestResultDao() {
        return wiFiTestResultDao;
    }

}
