/*
 * Keeps saved remote-connection entries in a greenDAO table through one lazily created Dao.
 * insertOrUpdate chooses between update and insert by first checking whether a row with the bean's
 * id is already stored. findAll returns every row sorted by Time, newest first. deleteByList and
 * clearDataByType remove rows one delete call at a time.
 */
package com.telrotec.common.daomanager;

import com.telrotec.common.dao.RemoteConnectionBeanDao;
import com.telrotec.common.daodata.RemoteConnectionBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RemoteConnectionManager {
    private final RemoteConnectionBeanDao dao;
    private static volatile RemoteConnectionManager instance;

    private RemoteConnectionManager() {
        this.dao = GreenDaoManager.getInstance().getDaoSession().getRemoteConnectionBeanDao();
    }

    /**
     * Double-checked locking with a volatile field, so only one instance is built and other
     * threads see it fully constructed.
     */
    public static RemoteConnectionManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConnectionManager.class) {
                if (instance == null) {
                    instance = new RemoteConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插入或更新数据
     *
     * @param remoteConnectionBean 要插入或更新的数据
     */
    public void insertOrUpdate(RemoteConnectionBean remoteConnectionBean) {
        // A null id skips the lookup and goes straight to insert. A non-null id with no stored row
        // is also inserted, keeping that id. Each call costs one extra load before the write.
        if (remoteConnectionBean.getId() != null && dao.load(remoteConnectionBean.getId()) != null) {
            dao.update(remoteConnectionBean);
        } else {
            dao.insert(remoteConnectionBean);
        }
    }

    /**
     * 插入新数据
     *
     * @param remoteConnectionBean 要插入的数据
     */
    public void insert(RemoteConnectionBean remoteConnectionBean) {
        // Unlike insertOrUpdate, this resolves a key conflict in one step by replacing the row,
        // without loading it first.
        dao.insertOrReplace(remoteConnectionBean);
    }

    /**
     * 删除数据
     *
     * @param remoteConnectionBean 要删除的数据
     */
    public void delete(RemoteConnectionBean remoteConnectionBean) {
        dao.delete(remoteConnectionBean);
    }

    /**
     * 查找所有数据
     *
     * @return 所有RemoteConnectionBean数据列表
     */
    public List<RemoteConnectionBean> findAll() {
        QueryBuilder<RemoteConnectionBean> qb = dao.queryBuilder();
        qb.orderDesc(RemoteConnectionBeanDao.Properties.Time);
        return qb.list();

    }

    /**
     * 根据ID查找数据
     *
     * @param id 数据ID
     * @return 满足条件的RemoteConnectionBean
     */
    public RemoteConnectionBean findById(long id) {
        QueryBuilder<RemoteConnectionBean> qb = dao.queryBuilder();
        qb.where(RemoteConnectionBeanDao.Properties.Id.eq(id));
        // Returns null when no row has this id.
        return qb.unique(); // 返回唯一结果
    }

    /**
     * 更新数据
     *
     * @param remoteConnectionBean 要更新的数据
     */
    public void update(RemoteConnectionBean remoteConnectionBean) {
        dao.update(remoteConnectionBean);
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        dao.deleteAll();
    }

    /**
     * 删除列表中的数据
     */
    public void deleteByList(List<RemoteConnectionBean> remoteConnectionBeanList) {
        // A null or empty list does nothing. Otherwise each entry is deleted by its key, one call
        // per entry.
        if (remoteConnectionBeanList != null && !remoteConnectionBeanList.isEmpty()) {
            for (RemoteConnectionBean remoteConnectionBean : remoteConnectionBeanList) {
               dao.delete(remoteConnectionBean) ;
            }
        }
    }


    /**
     * 根据类型清除数据
     *
     * @param type 要删除的数据类型
     */
    public void clearDataByType(String type) {
        QueryBuilder<RemoteConnectionBean> qb = dao.queryBuilder();
        // Type is matched here as exact string equality, and the matching rows are loaded before
        // they are deleted.
        qb.where(RemoteConnectionBeanDao.Properties.Type.eq(type));
        List<RemoteConnectionBean> dataToDelete = qb.list();
        for (RemoteConnectionBean data : dataToDelete) {
            delete(data); // 删除指定类型的数据
        }
    }
}
