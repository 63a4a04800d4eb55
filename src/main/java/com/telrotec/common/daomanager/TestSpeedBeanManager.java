/*
 * Stores speed-test results in a greenDAO table and keeps only a rolling thirty-day window of
 * them. insertOrUpdate writes the row and then deletes rows older than now minus thirty days.
 * findAll returns only rows newer than that cutoff, sorted newest first. One lazily created
 * instance holds the Dao that every method uses.
 */
package com.telrotec.common.daomanager;

import com.telrotec.common.dao.TestSpeedBeanDao;
import com.telrotec.common.daodata.TestSpeedBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TestSpeedBeanManager {
    private final TestSpeedBeanDao dao;
    private static volatile TestSpeedBeanManager instance;

    // 30天的毫秒数
    private static final long THIRTY_DAYS_IN_MILLIS = 30L * 24L * 60L * 60L * 1000L;

    private TestSpeedBeanManager() {
        dao = GreenDaoManager.getInstance().getDaoSession().getTestSpeedBeanDao();
    }

    /**
     * Double-checked locking with a volatile field, so concurrent first calls still build only one
     * instance.
     */
    public static TestSpeedBeanManager getInstance() {
        if (instance == null) {
            synchronized (TestSpeedBeanManager.class) {
                if (instance == null) {
                    instance = new TestSpeedBeanManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插入或更新数据
     *
     * @param testSpeedBean 要插入或更新的数据
     */
    public void insertOrUpdate(TestSpeedBean testSpeedBean) {

        // The row is written before the purge runs, and insertOrReplace overwrites a row with the
        // same key. A row whose Time is already past the cutoff is deleted again straight away.
        insert(testSpeedBean);

        // 清理30天前的数据
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        List<TestSpeedBean> oldData = findByTime(thirtyDaysAgo);

        // 删除30天前的数据
        for (TestSpeedBean data : oldData) {
            delete(data);
        }
    }

    /**
     * 根据时间查找数据
     *
     * @param time 时间戳
     * @return 满足条件的数据列表
     */
    public List<TestSpeedBean> findByTime(long time) {
        QueryBuilder<TestSpeedBean> qb = dao.queryBuilder();
        // The comparison is strict, so a row stamped exactly at time survives.
        qb.where(TestSpeedBeanDao.Properties.Time.lt(time));
        return qb.list();
    }

    /**
     * 插入新数据
     *
     * @param testSpeedBean 要插入的数据
     */
    public void insert(TestSpeedBean testSpeedBean) {
        dao.insertOrReplace(testSpeedBean);
    }

    /**
     * 删除数据
     *
     * @param testSpeedBean 要删除的数据
     */
    public void delete(TestSpeedBean testSpeedBean) {
        dao.delete(testSpeedBean);
    }

    /**
     * 查找30天内的数据，按时间倒序
     *
     * @return 30天内的TestSpeedBean数据列表
     */
    public List<TestSpeedBean> findAll() {
        long thirtyDaysAgo = System.currentTimeMillis() - THIRTY_DAYS_IN_MILLIS;
        QueryBuilder<TestSpeedBean> qb = dao.queryBuilder();
        // Because gt is strict, a row stamped exactly at the cutoff is neither listed here nor
        // purged by insertOrUpdate.
        qb.where(TestSpeedBeanDao.Properties.Time.gt(thirtyDaysAgo));
        qb.orderDesc(TestSpeedBeanDao.Properties.Time);
        return qb.list();
    }


    /**
     * 根据ID查找数据
     *
     * @param id 数据ID
     * @return 满足条件的 TestSpeedBean
     */
    public TestSpeedBean findByIp(long id) {
        QueryBuilder<TestSpeedBean> qb = dao.queryBuilder();
        qb.where(TestSpeedBeanDao.Properties.Id.eq(id));
        // Returns null when no row has this id.
        return qb.unique(); // 返回唯一结果
    }

    /**
     * 更新数据
     *
     * @param testSpeedBean 要更新的数据
     */
    public void update(TestSpeedBean testSpeedBean) {
        dao.update(testSpeedBean);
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
        // There is no where clause, so every row is loaded and deleted one at a time. The end
        // state matches clearAllData, but it takes one delete per row.
        QueryBuilder<TestSpeedBean> qb = dao.queryBuilder();
        List<TestSpeedBean> dataToDelete = qb.list();
        for (TestSpeedBean data : dataToDelete) {
            delete(data);
        }
    }
}
