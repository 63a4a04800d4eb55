/*
 * Stores ping and trace-route results in a greenDAO table and keeps only a rolling thirty-day
 * window of them. Every save through insertOrUpdate writes the row first and then deletes rows
 * whose Time is earlier than now minus thirty days. findAll returns only rows newer than that same
 * cutoff, filtered by type and sorted newest first. One lazily built instance holds the Dao for
 * the whole process, and every method goes through it.
 */
package com.telrotec.common.daomanager;

import com.telrotec.common.dao.PingTracertNetworkDataDao;
import com.telrotec.common.daodata.PingTracertNetworkData;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PingNetworkDataManager {
    private final PingTracertNetworkDataDao dao;
    private static volatile PingNetworkDataManager instance;

    // 30天的毫秒数
    private static final long THIRTY_DAYS_IN_MILLIS = 30L * 24L * 60L * 60L * 1000L;

    /**
     * The Dao is fetched once from the session that GreenDaoManager holds, so that session must be
     * ready before the first getInstance call.
     */
    private PingNetworkDataManager() {
        dao = GreenDaoManager.getInstance().getDaoSession().getPingTracertNetworkDataDao();
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, the inner check stops
     * two threads that both saw null from building two instances, and volatile makes the fully
     * built object visible to other threads.
     */
    public static PingNetworkDataManager getInstance() {
        if (instance == null) {
            synchronized (PingNetworkDataManager.class) {
                if (instance == null) {
                    instance = new PingNetworkDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插入或更新数据
     *
     * @param pingTracertNetworkData 要插入或更新的数据
     */
    public void insertOrUpdate(PingTracertNetworkData pingTracertNetworkData) {

        // The row is written before the purge runs, and insertOrReplace overwrites a row with the
        // same key. If the saved row's Time is already older than the cutoff, the purge just below
        // deletes it again.
        insert(pingTracertNetworkData);

        // 清理30天前的数据
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        // Old rows are loaded into memory and removed one delete call at a time, so a large
        // backlog costs one delete per row.
        List<PingTracertNetworkData> oldData = findByTime(thirtyDaysAgo);

        // 删除30天前的数据
        for (PingTracertNetworkData data : oldData) {
            delete(data);
        }
    }

    /**
     * 根据时间查找数据
     *
     * @param time 时间戳
     * @return 满足条件的数据列表
     */
    public List<PingTracertNetworkData> findByTime(long time) {
        QueryBuilder<PingTracertNetworkData> qb = dao.queryBuilder();
        // The comparison is strictly less than, so a row stamped exactly at time is kept.
        qb.where(PingTracertNetworkDataDao.Properties.Time.lt(time));
        return qb.list();
    }

    /**
     * 插入新数据
     *
     * @param pingTracertNetworkData 要插入的数据
     */
    public void insert(PingTracertNetworkData pingTracertNetworkData) {
        dao.insertOrReplace(pingTracertNetworkData);
    }

    /**
     * 删除数据
     *
     * @param pingTracertNetworkData 要删除的数据
     */
    public void delete(PingTracertNetworkData pingTracertNetworkData) {
        dao.delete(pingTracertNetworkData);
    }

    /**
     * 查找30天内指定类型的数据，按时间倒序
     *
     * @param type 数据类型
     * @return 满足条件的PingTracertNetworkData数据列表
     */
    public List<PingTracertNetworkData> findAll(int type) {
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        QueryBuilder<PingTracertNetworkData> qb = dao.queryBuilder();
        // Both conditions must hold. Because gt is strict, a row stamped exactly at the cutoff is
        // neither returned here nor purged by insertOrUpdate.
        qb.where(PingTracertNetworkDataDao.Properties.Time.gt(thirtyDaysAgo),
                PingTracertNetworkDataDao.Properties.Type.eq(type));
        qb.orderDesc(PingTracertNetworkDataDao.Properties.Time);

        return qb.list();
    }

    /**
     * 根据发送IP查找数据
     *
     * @param sendIp 发送IP
     * @return 满足条件的数据列表
     */
    public List<PingTracertNetworkData> findBySendIp(String sendIp) {
        QueryBuilder<PingTracertNetworkData> qb = dao.queryBuilder();
        qb.where(PingTracertNetworkDataDao.Properties.SendIp.eq(sendIp));
        return qb.list();
    }

    /**
     * 根据ID查找数据
     *
     * @param id 数据ID
     * @return 满足条件的PingTracertNetworkData
     */
    public PingTracertNetworkData findByIp(long id) {
        QueryBuilder<PingTracertNetworkData> qb = dao.queryBuilder();
        qb.where(PingTracertNetworkDataDao.Properties.Id.eq(id));
        // Returns null when no row has this id.
        return qb.unique(); // 返回唯一结果
    }

    /**
     * 更新数据
     *
     * @param pingTracertNetworkData 要更新的数据
     */
    public void update(PingTracertNetworkData pingTracertNetworkData) {
        dao.update(pingTracertNetworkData);
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        dao.deleteAll();
    }

    /**
     * 根据类型清除数据
     *
     * @param type 要删除的数据类型
     */
    public void clearDataByType(int type) {
        QueryBuilder<PingTracertNetworkData> qb = dao.queryBuilder();
        // Matching rows are loaded first and then deleted one by one through delete.
        qb.where(PingTracertNetworkDataDao.Properties.Type.eq(type));
        List<PingTracertNetworkData> dataToDelete = qb.list();
        for (PingTracertNetworkData data : dataToDelete) {
            delete(data); // 删除指定类型的数据
        }
    }
}
