package com.obvadex.ecloud.manager;

import android.os.Handler;
import android.os.Looper;

import com.obvadex.ecloud.entity.user.UnreadMessageEntity;
import com.obvadex.ecloud.entity.user.UnreadMessageResult;
import com.obvadex.ecloud.network.UserHttpClient;
import com.telrotec.common.network.IKObserver;

/**
 * Unread alarm and message counts of the signed-in user. getMessageInfo always returns the same
 * object, updated in place, so bound badges follow it.
 */
public class UserMessageManager {
    private static UserMessageManager instance;

    private final UnreadMessageEntity messageInfo = new UnreadMessageEntity(0, 0);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UserMessageManager() {
    }

    public static UserMessageManager getInstance() {
        if (instance == null) {
            synchronized (UserMessageManager.class) {
                if (instance == null) {
                    instance = new UserMessageManager();
                }
            }
        }
        return instance;
    }

    public UnreadMessageEntity getMessageInfo() {
        return messageInfo;
    }

    /**
     * Safe from any thread: the counts change on the main thread, where the bound badges redraw.
     */
    public void updateMessageInfo(UnreadMessageEntity entity) {
        mMainHandler.post(() -> messageInfo.update(entity));
    }

    /**
     * Nothing is asked while logged out.
     */
    public void loadUnreadMessage() {
        if (UserDataManager.getInstance().isNotLogin()) return;
        UserHttpClient.loadUnreadMessage(new IKObserver<UnreadMessageResult>() {
            @Override
            protected void onSuccess(UnreadMessageResult result) {
                if (result.data != null) {
                    updateMessageInfo(result.data);
                }
            }
        });
    }
}
