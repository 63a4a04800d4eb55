/*
 * Packs the constructor arguments into a Bundle and sets it as the arguments of a new
 * ForumListFragment. Both fid constructors fix the type to LIST, while the type-only constructor
 * leaves fid at 0 and name null.
 */
package com.obvadex.ecloud.view.forum.wrapper;

import android.os.Bundle;

import com.obvadex.ecloud.view.forum.ForumListFragment;

public class ForumListWrapper {

    private final TYPE mType;
    private long fid;
    private String name;

    public enum TYPE {LIST, POSTS, REPLY, COLLECT}

    public ForumListWrapper(long fid, String name) {
        this.fid = fid;
        this.name = name;

        mType = TYPE.LIST;
    }

    public ForumListWrapper(long fid) {
        this.fid = fid;

        mType = TYPE.LIST;
    }

    public ForumListWrapper(TYPE type) {
        mType = type;
    }

    public ForumListFragment create() {
        ForumListFragment fragment = new ForumListFragment();

        Bundle bundle = new Bundle();
        // A fid of 0 counts as unset, so the "fid" key is left out instead of being stored as 0; a
        // null name is skipped the same way.
        if (fid != 0) bundle.putLong("fid", fid);
        if (name != null) bundle.putString("name", name);

        bundle.putSerializable("type", mType);
        fragment.setArguments(bundle);

        return fragment;
    }
}
