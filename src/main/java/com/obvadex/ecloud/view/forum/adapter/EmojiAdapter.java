/*
 * Shows a list of Emoji entries. For each row it creates an EmojiViewHolder that inflates
 * item_emoji, and binding puts the emoji's drawable into that layout's image view.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemEmojiBinding;
import com.obvadex.ecloud.entity.emoji.Emoji;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class EmojiAdapter extends IKAdapter<Emoji, EmojiAdapter.EmojiViewHolder> {

    @Override
    protected EmojiViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(parent);
    }

    /**
     * This is an inner class and not a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class EmojiViewHolder extends IKViewHolder<Emoji, ItemEmojiBinding> {

        public EmojiViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_emoji);
        }

        @Override
        public void onBindViewHolder(Emoji data, int position) {
            // getRes is used as a drawable resource id, so it must be a valid one or
            // setImageResource fails.
            bindingView.img.setImageResource(data.getRes());
        }
    }
}
