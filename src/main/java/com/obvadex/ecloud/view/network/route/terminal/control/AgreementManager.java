/*
 * Holds a process-wide set of custom protocol entries as a list of CheckBean plus a map keyed by
 * entry text for lookups. Each add or delete method updates both and then posts an EventBus
 * message so listeners can refresh; deleteEd also carries the removed bean. The list is read out
 * as a comma-joined selection string or a capped count.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import android.text.TextUtils;

import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgreementManager {
    private static AgreementManager instance;
    private List<CheckBean> agreements = new ArrayList<>();
    private Map<String,CheckBean> map=new HashMap<>();

    private AgreementManager() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static AgreementManager getInstance() {
        if (instance == null) {
            instance = new AgreementManager();
        }
        return instance;
    }

    /**
     * Resets both collections, then adds each string as a selected entry; since add inserts at the
     * front, [a, b] becomes [b, a], and one add event is posted per entry. Null or empty input
     * leaves everything empty and posts no event.
     */
    public void init(List<String> allGroupAgreements) {
        agreements.clear();
        map.clear();
        if (allGroupAgreements == null || allGroupAgreements.size() == 0) {
            return;
        }
        for (int i = 0; i < allGroupAgreements.size(); i++) {
            add(new CheckBean(allGroupAgreements.get(i), true));
        }
    }

    /**
     * Starts at index 1, so the first element of list is not added; entries whose text is already
     * in the map are skipped, others go to the front. One add event is posted even when nothing
     * was added.
     */
    public void addAll(List<CheckBean> list) {
        for (int i = 1; i < list.size(); i++) {
            if (!map.containsKey(list.get(i).getText())) {
                agreements.add(0, list.get(i));
                map.put(list.get(i).getText(),list.get(i));
            }
        }
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.ADD_ARGREEMENT_NUM));
    }

    /**
     * For each bean, drops its map key and removes only the first list entry with equal text, then
     * posts a single delete event.
     */
    public void deleteAll(List<CheckBean> list){
        for (CheckBean bean : list) {
            map.remove(bean.getText());
            for (int i = 0; i < agreements.size(); i++) {
                if (bean.getText().equals(agreements.get(i).getText())) {
                    agreements.remove(i);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.DELETE_ARGREEMENT_NUM));
    }

    public String getAgreementText() {
        if (agreements == null || agreements.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < agreements.size(); i++) {
            if (agreements.get(i).isSelect())
                sb.append(TextUtils.isEmpty(sb.toString()) ? "" : ",").append(agreements.get(i).getText());
        }
        return sb.toString();
    }

    /**
     * No duplicate check: an entry whose text is already stored is inserted again while the map
     * keeps only the newest bean.
     */
    public void add(CheckBean bean) {
        agreements.add(0, bean);
        map.put(bean.getText(),bean);
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.ADD_ARGREEMENT_NUM));
    }

    public void delete(CheckBean bean) {
        map.remove(bean.getText());
        for (int i = 0; i < agreements.size(); i++) {
            if (bean.getText().equals(agreements.get(i).getText())) {
                agreements.remove(i);
                break;
            }
        }
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.DELETE_ARGREEMENT_NUM));
    }

    public void deleteAll() {
        map.clear();
        agreements.clear();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.DELETE_ARGREEMENT_ALL));
    }

    public void deleteEd(CheckBean bean) {
        map.remove(bean.getText());
        for (int i = 0; i < agreements.size(); i++) {
            if (bean.getText().equals(agreements.get(i).getText())) {
                agreements.remove(i);
                break;
            }
        }
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.DELETE_ARGREEMENT_NUM_BEAN, bean));
    }

    public boolean contains(String bean) {
        return map.containsKey(bean);
    }

    /**
     * Returns the live list, so callers that edit it change neither the map nor post events.
     */
    public List<CheckBean> getAgreements() {
        return agreements;
    }

    /**
     * Counts all stored entries, selected or not; 5 entries give "5" and 120 give "99+".
     */
    public String getSelectNum() {
        if (agreements == null || agreements.size() == 0) {
            return "0";
        }
        return agreements.size() > 99 ? "99+" : (agreements.size() + "");
    }
}
