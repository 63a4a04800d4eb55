/*
 * Shows a list of emoji icons and reports taps. The caller supplies the Emoji list and an optional
 * click listener. Each row is inflated from item_emoji, its ImageView is set from the emoji's
 * drawable resource, and a tap hands the listener the emoji and the position it was bound at.
 */
package com.obvadex.ecloud.view.information.emoji;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.Emoji;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * @Function emoji 适配器
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    private List<Emoji> emojiList;
    private OnEmojiClickListener onEmojiClickListener;

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        this.onEmojiClickListener = onEmojiClickListener;
    }

    /**
     * Swaps in the list by reference and does not notify the adapter, so a caller that changes it
     * after the first layout must refresh the adapter itself.
     */
    public void setEmojiList(List<Emoji> emojiList) {
        this.emojiList = emojiList;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        holder.bindView(emojiList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before setEmojiList is called.
        return emojiList == null ? 0 : emojiList.size();
    }

    public class EmojiViewHolder extends BaseViewHolder {

        @BindView(R.id.img)
        ImageView emojiIcon;

        public EmojiViewHolder(View view) {
            super(view);
        }

        public void bindView(Emoji emoji, int position) {
            // The click listener is set again on every bind because recycled holders still carry
            // the previous row's emoji, and the null check ignores taps until a listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmojiClickListener != null)
                        onEmojiClickListener.onEmojiClick(emoji, position);
                }
            });
            emojiIcon.setImageResource(emoji.getRes());
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji, int position);
    }
}
