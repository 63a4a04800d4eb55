package com.obvadex.ecloud.entity.forum;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.BR;

/**
 * Unread forum notices of the chosen forum account: replies (newprompt) and likes (hotreply).
 */
public class ForumUnReadCountEntity extends BaseObservable {

    private long newprompt;
    private long hotreply;

    public void update(ForumUnReadCountEntity entity) {
        newprompt = entity.newprompt;
        hotreply = entity.hotreply;
        notifyPropertyChanged(BR.newprompt);
        notifyPropertyChanged(BR.hotreply);
    }

    @Bindable
    public long getNewprompt() {
        return newprompt;
    }

    @Bindable
    public long getHotreply() {
        return hotreply;
    }
}
