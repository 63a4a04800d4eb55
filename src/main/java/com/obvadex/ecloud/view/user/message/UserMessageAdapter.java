/*
 * Adapts message entities to two row layouts: items whose isPopup is true use an image row loaded
 * with Glide, and all others use the plain message row. getIKItemViewType picks the type and
 * onMQCreateViewHolder creates the matching holder. Both holders forward clicks to a single
 * listener set by the activity.
 */
package com.obvadex.ecloud.view.user.message;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemUserMessageBinding;
import com.obvadex.ecloud.databinding.ItemUserMessagePopupBinding;
import com.obvadex.ecloud.entity.message.MessageEntity;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class UserMessageAdapter extends IKAdapter<MessageEntity, IKViewHolder> {

    /**
     * Must differ from any type the base getIKItemViewType returns, or plain rows would get popup
     * holders.
     */
    private final int TYPE_POPUP = 2;

    public class UserMessageViewHolder extends IKViewHolder<MessageEntity, ItemUserMessageBinding> {

        public UserMessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_message);
        }

        @Override
        public void onBindViewHolder(MessageEntity data, int position) {
            bindingView.setMsgInfo(data);
            // The click listener is attached only if a listener was set before binding; rows bound
            // earlier stay unclickable until they are bound again.
            if (mUserMessageListener != null) {
                bindingView.item.setOnClickListener(v -> {
                    mUserMessageListener.onMessageClick(data, position);
                    // Marks the entity read after notifying the listener, so it is updated even
                    // though the activity only opens the details sheet.
                    data.setRead();
                });
            }
        }
    }

    public class UserMessagePopupViewHolder extends IKViewHolder<MessageEntity, ItemUserMessagePopupBinding> {

        public UserMessagePopupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_message_popup);
        }

        @Override
        public void onBindViewHolder(MessageEntity data, int position) {
            // Loads the popup image into the row through Glide, using the image view's context.
            Glide.with(bindingView.image.getContext()).load(data.getImg_src()).into(bindingView.image);
            bindingView.setMsgInfo(data);
            if (mUserMessageListener != null) {
                // Popup clicks do not mark the entity read.
                bindingView.item.setOnClickListener(v -> mUserMessageListener.onPopupMessageClick(data, position));
            }
        }
    }

    @Override
    public int getIKItemViewType(int position) {
        if (mqData.get(position).isPopup()) {
            return TYPE_POPUP;
        }
        return super.getIKItemViewType(position);
    }

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_POPUP) {
            return new UserMessagePopupViewHolder(parent);
        }
        return new UserMessageViewHolder(parent);
    }

    private UserMessageAdapter.OnUserMessageListener mUserMessageListener;

    public void setOnUserMessageListener(UserMessageAdapter.OnUserMessageListener listener) {
        this.mUserMessageListener = listener;
    }

    public interface OnUserMessageListener {
        void onMessageClick(MessageEntity data, int position);

        void onPopupMessageClick(MessageEntity data, int position);
    }
}
