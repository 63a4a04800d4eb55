/*
 * Exercises the local stores on the Robolectric application: DbManger's search history and speed
 * test tables, and the greenDAO session's commonly used texts. Each test inserts, queries, updates
 * and deletes rows, then checks order and counts.
 */
package com.obvadex.ecloud.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvadex.ecloud.dao.CommonlyUsedBeanDao;
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.model.CommonlyUsedBean;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.model.TestSpeedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The old screens' local databases: the SQLite history tables (DbManger) and the greenDAO one. */
@RunWith(RobolectricTestRunner.class)
public class DbMangerTest {

    @Test
    public void searchHistoryKeepsEachTextOnceNewestFirst() {
        // Clearing the static dbManger field makes getInstance start from no held instance, bound
        // to this test's application.
        DbManger.dbManger = null;
        DbManger db = DbManger.getInstance(RuntimeEnvironment.getApplication());
        // insertSearchHistory returns 0 for a new text and -1 for one already stored, as the third
        // call with "gw01" shows; "o'brien" checks that a quote inside the text is stored as
        // given.
        assertEquals(0, db.insertSearchHistory("gw01"));
        assertEquals(0, db.insertSearchHistory("o'brien"));
        assertEquals(-1, db.insertSearchHistory("gw01"));

        List<HistoryBean> history = db.querySearchHistory();
        assertEquals(2, history.size());
        // Newest first: "o'brien" went in after "gw01", so it is at index 0, and index 1, deleted
        // below, is "gw01".
        assertEquals("o'brien", history.get(0).getAddress());

        db.deleteSearchHistory(history.get(1).getId());
        assertEquals(1, db.querySearchHistory().size());
    }

    @Test
    public void speedTestResultsComeBackNewestFirstAndTheirNoteIsSavedOnTheirRow() {
        DbManger.dbManger = null;
        DbManger db = DbManger.getInstance(RuntimeEnvironment.getApplication());
        for (String speed : new String[]{"95.2", "310.4"}) {
            TestSpeedBean bean = new TestSpeedBean();
            bean.setDownLoadSpeed(speed);
            db.insertSpeedTest(bean);
        }
        List<TestSpeedBean> results = db.querySpeedTest();
        assertEquals("310.4", results.get(0).getDownLoadSpeed());

        TestSpeedBean first = results.get(1);
        first.setNote("会议室");
        db.updateSpeedTest(first);
        results = db.querySpeedTest();
        assertEquals("会议室", results.get(1).getNote());
        // The note lands only on the row it was set on: the older row at index 1 has it, the newer
        // 310.4 row at index 0 still has none.
        assertNull(results.get(0).getNote());

        db.deleteSpeedTestHistory(results.get(0).getId());
        assertEquals("95.2", db.querySpeedTest().get(0).getDownLoadSpeed());
        assertEquals(1, db.querySpeedTest().size());
    }

    @Test
    public void commonlyUsedTextsAreStoredInTheGreenDaoDatabase() {
        CommonlyUsedBeanDao dao = GreenDaoManager.getInstance().getDaoSession().getCommonlyUsedBeanDao();
        dao.insert(new CommonlyUsedBean(null, "回复", "您好，已收到"));
        CommonlyUsedBean saved = dao.loadAll().get(0);
        assertEquals("您好，已收到", saved.getContent());

        dao.deleteByKey(saved.getId());
        assertEquals(0, dao.loadAll().size());
    }
}
