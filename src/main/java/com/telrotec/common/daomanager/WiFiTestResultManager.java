/*
 * Stores Wi-Fi test results in a greenDAO table and keeps only a rolling thirty-day window of
 * them. insertOrUpdate writes the row and then deletes rows whose Time is earlier than now minus
 * thirty days. findAll and findByName read only rows newer than that cutoff, newest first, and
 * findByName also matches the Wi-Fi name exactly. One lazily created instance holds the Dao for
 * every method.
 */
package com.telrotec.common.daomanager;

import com.telrotec.common.dao.WiFiTestResultDao;
import com.telrotec.common.daodata.WiFiTestResult;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class WiFiTestResultManager {
    private final WiFiTestResultDao dao;
    private static volatile WiFiTestResultManager instance;

    // 30天的毫秒数
    private static final long THIRTY_DAYS_IN_MILLIS = 30L * 24L * 60L * 60L * 1000L;

    private WiFiTestResultManager() {
        dao = GreenDaoManager.getInstance().getDaoSession().getWiFiTestResultDao();
    }

    /**
     * Double-checked locking with a volatile field, so only one instance is built even under
     * concurrent first calls.
     */
    public static WiFiTestResultManager getInstance() {
        if (instance == null) {
            synchronized (WiFiTestResultManager.class) {
                if (instance == null) {
                    instance = new WiFiTestResultManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插入或更新数据
     *
     * @param wiFiTestResult 要插入或更新的数据
     */
    public void insertOrUpdate(WiFiTestResult wiFiTestResult) {

        // Writing happens before the purge, and insertOrReplace overwrites a row with the same
        // key. A row that is already older than the cutoff is removed again by the loop below.
        insert(wiFiTestResult);

        // 清理30天前的数据
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        List<WiFiTestResult> oldData = findByTime(thirtyDaysAgo);

        // 删除30天前的数据
        for (WiFiTestResult data : oldData) {
            delete(data);
        }
    }

    /**
     * 根据时间查找数据
     *
     * @param time 时间戳
     * @return 满足条件的数据列表
     */
    public List<WiFiTestResult> findByTime(long time) {
        QueryBuilder<WiFiTestResult> qb = dao.queryBuilder();
        // The comparison is strict, so a row stamped exactly at time is kept.
        qb.where(WiFiTestResultDao.Properties.Time.lt(time));
        return qb.list();
    }

    /**
     * 插入新数据
     *
     * @param wiFiTestResult 要插入的数据
     */
    public void insert(WiFiTestResult wiFiTestResult) {
        dao.insertOrReplace(wiFiTestResult);
    }

    /**
     * 删除数据
     *
     * @param wiFiTestResult 要删除的数据
     */
    public void delete(WiFiTestResult wiFiTestResult) {
        dao.delete(wiFiTestResult);
    }

    /**
     * 查找30天内的数据，按时间倒序
     *
     * @return 30天内的WiFiTestResult数据列表
     */
    public List<WiFiTestResult> findAll() {
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        QueryBuilder<WiFiTestResult> qb = dao.queryBuilder();
        // Because gt is strict, a row stamped exactly at the cutoff is neither returned nor
        // purged.
        qb.where(WiFiTestResultDao.Properties.Time.gt(thirtyDaysAgo));
        qb.orderDesc(WiFiTestResultDao.Properties.Time);
        return qb.list();
    }


    // 查找30天内指定WiFi名称的数据，按时间倒序
    public List<WiFiTestResult> findByName(String name) {
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        QueryBuilder<WiFiTestResult> qb = dao.queryBuilder();
        // Both conditions must hold, so an older row with a matching name is left out.
        qb.where(WiFiTestResultDao.Properties.Time.gt(thirtyDaysAgo),
                WiFiTestResultDao.Properties.WifiName.eq(name));
        qb.orderDesc(WiFiTestResultDao.Properties.Time);
        return qb.list();
    }

    /**
     * 根据ID查找数据
     *
     * @param id 数据ID
     * @return 满足条件的 WiFiTestResult
     */
    public WiFiTestResult findByIp(long id) {
        QueryBuilder<WiFiTestResult> qb = dao.queryBuilder();
        qb.where(WiFiTestResultDao.Properties.Id.eq(id));
        // Returns null when no row has this id.
        return qb.unique(); // 返回唯一结果
    }

    /**
     * 更新数据
     *
     * @param wiFiTestResult 要更新的数据
     */
    public void update(WiFiTestResult wiFiTestResult) {
        dao.update(wiFiTestResult);
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        dao.deleteAll();
    }

    /**
     * 逐条删除全部数据
     */
    public void clearDataByType() {
        // There is no filter, so every row is loaded and deleted one call at a time, ending in the
        // same empty table as clearAllData.
        QueryBuilder<WiFiTestResult> qb = dao.queryBuilder();
        List<WiFiTestResult> dataToDelete = qb.list();
        for (WiFiTestResult data : dataToDelete) {
            delete(data);
        }
    }
}
