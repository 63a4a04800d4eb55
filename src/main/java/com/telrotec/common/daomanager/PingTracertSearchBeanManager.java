/*
 * Keeps a short history of ping and trace-route search entries, deduplicated by content and capped
 * at five rows. insertOrUpdate first looks for a row with the same content. If one is found, only
 * its time stamp is refreshed. Otherwise the new bean is stamped and inserted, and when the table
 * then holds more than five rows the row with the oldest time is deleted. Time is stored as the
 * decimal string of System.currentTimeMillis, and findAll sorts on that text, newest first.
 */
package com.telrotec.common.daomanager;

import com.telrotec.common.dao.PingTracertSearchBeanDao;
import com.telrotec.common.daodata.PingTracertSearchBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PingTracertSearchBeanManager {
    private PingTracertSearchBeanDao dao;
    private static volatile PingTracertSearchBeanManager instance;
    // 最多保存5条记录
    private static final int MAX_SAVE_COUNT = 5;


    private PingTracertSearchBeanManager() {
        // 获取Dao对象
        dao = GreenDaoManager.getInstance().getDaoSession().getPingTracertSearchBeanDao();
    }

    public static PingTracertSearchBeanManager getInstance() {
        if (instance == null) {
            synchronized (PingTracertSearchBeanManager.class) {
                if (instance == null) {
                    instance = new PingTracertSearchBeanManager();
                }
            }
        }
        return instance;
    }

    public void insertOrUpdate(PingTracertSearchBean pingTracertSearchBean) {
        // 检查数据库中是否已存在相同内容的记录
        List<PingTracertSearchBean> list = findByContent(pingTracertSearchBean.getContent());

        if (list != null && !list.isEmpty()) {
            // 如果存在相同内容的记录，更新该记录的时间戳为当前时间
            PingTracertSearchBean existingBean = list.get(0);
            existingBean.setTime(getCurrentTime());
            update(existingBean);

        } else {
            // 如果不存在相同的记录，设置当前时间并插入新记录
            pingTracertSearchBean.setTime(getCurrentTime());
            insert(pingTracertSearchBean);

            // 检查当前记录数量是否超过最大保存数
            List<PingTracertSearchBean> allRecords = findAll(); // 获取所有记录
            // At most one row is removed per call, so the cap holds only while every insert goes
            // through this method. For example, with five stored rows a new entry brings the size
            // to 6 > 5, and the last entry of the newest-first list, which is the oldest, is
            // deleted.
            if (allRecords.size() > MAX_SAVE_COUNT) {
                // 删除最早的记录
                PingTracertSearchBean earliestRecord = allRecords.get(allRecords.size() - 1); // 最后一条记录最早
                delete(earliestRecord);
            }
        }
    }

    // 获取当前时间
    private String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 插入方法
     *
     * @param pingTracertSearchBean
     */
    public void insert(PingTracertSearchBean pingTracertSearchBean) {
        dao.insertOrReplace(pingTracertSearchBean);
    }

    /**
     * 删除方法
     *
     * @param pingTracertSearchBean
     */
    public void delete(PingTracertSearchBean pingTracertSearchBean) {
        dao.delete(pingTracertSearchBean);
    }

    /**
     * 查找所有方法，按时间倒序
     *
     * @return
     */
    public List<PingTracertSearchBean> findAll() {
        QueryBuilder<PingTracertSearchBean> qb = dao.queryBuilder();
        qb.orderDesc(PingTracertSearchBeanDao.Properties.Time);
        return qb.list();
    }

    /**
     * 按ID查询
     */
    public PingTracertSearchBean findById(Long id) {
        // Loads by primary key and returns null when no row has that key.
        return dao.load(id);
    }

    /**
     * 按内容查询
     */
    public List<PingTracertSearchBean> findByContent(String content) {
        return dao.queryBuilder()
                .where(PingTracertSearchBeanDao.Properties.Content.eq(content))
                .list();
    }

    /**
     * 按时间查询
     */
    public List<PingTracertSearchBean> findByTime(String time) {
        // This is an exact text match, so time must be in the same string form that getCurrentTime
        // produces.
        return dao.queryBuilder()
                .where(PingTracertSearchBeanDao.Properties.Time.eq(time))
                .list();
    }

    /**
     * 更新方法
     *
     * @param pingTracertSearchBean
     */
    public void update(PingTracertSearchBean pingTracertSearchBean) {
        dao.update(pingTracertSearchBean);
    }

}
