/*
 * Holds one process-wide list of forum items behind a singleton created on first use; setList
 * replaces the contents in place and addList appends to them.
 */
package com.obvadex.ecloud.view.information;

import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationList {
    private List<ForumItemBean> list;
    private static InformationList instance;

    public static InformationList getInstance() {
        if (instance == null) {
            instance=new InformationList();
        }
        return instance;
    }

    private InformationList() {
        list=new ArrayList<>();
    }

    public List<ForumItemBean> getList() {
        return list;
    }

    public void setList(List<ForumItemBean> list) {
        // Copies the given items into the held list, so callers of getList keep seeing the same
        // list object.
        this.list.clear();
        this.list.addAll(list);
    }

    public void addList(List<ForumItemBean> list){
        LogUtils.i("------"+list.size());
        this.list.addAll(list);
        LogUtils.i("------"+list.size());
    }
}
