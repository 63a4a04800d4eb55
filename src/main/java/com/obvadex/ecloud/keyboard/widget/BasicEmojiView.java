/*
 * Builds the basic emoji panel from a layout with two seven-column grids. One grid shows recent
 * emojis and appears only when EmojiManager reports recent entries. The other shows every emoji in
 * the given EmojiClassBean. Taps on either grid go to the supplied EmojiClickListener, and a tap
 * in the full grid also records the emoji as recent first. The delete icon forwards to
 * onDeleteClick. The recent list is read once at construction, so it reflects the recent emojis of
 * that moment only.
 */
package com.obvadex.ecloud.keyboard.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.obvadex.ecloud.keyboard.EmojiManager;
import com.obvadex.ecloud.keyboard.adapter.RecommendKeyboardAdapter;

import java.util.List;

public class BasicEmojiView extends FrameLayout {
    private final EmojiClassBean item;
    private final EmojiClickListener emojiClickListener;

    public BasicEmojiView(Context context, EmojiClassBean item, EmojiClickListener emojiClickListener) {
        super(context);
        this.item = item;
        this.emojiClickListener = emojiClickListener;
        // initView needs item and emojiClickListener assigned first, because the full-grid adapter
        // and the click lambdas read them.
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.item_emoji_basic,this);
        RecyclerView recentlyRv = findViewById(R.id.rv_recently_emoji);
        TextView titleRv = findViewById(R.id.tv_recently_emoji_title);
        RecyclerView allRv = findViewById(R.id.rv_all_emoji);
        ImageView delete = findViewById(R.id.iv_emoji_delete);

        List<EmojiClassBean.EmojiBean> list = EmojiManager.getInstance().getRecentEmojis();
        // With an empty recent list, both the grid and its title are set to GONE, so they take no
        // space.
        if (list.size() > 0){
            RecommendKeyboardAdapter adapter = new RecommendKeyboardAdapter();
            recentlyRv.setVisibility(VISIBLE);
            titleRv.setVisibility(VISIBLE);
            recentlyRv.setLayoutManager(new GridLayoutManager(getContext(), 7));
            recentlyRv.setAdapter(adapter);
            adapter.setNewInstance(list);
            // Unlike the full grid, a tap here does not call addRecentEmoji; it only forwards the
            // tapped emoji.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                EmojiClassBean.EmojiBean emojiBean = (EmojiClassBean.EmojiBean) adapter1.getData().get(position);
                emojiClickListener.onNormalEmojiClick(emojiBean);
            });
        }else {
            recentlyRv.setVisibility(GONE);
            titleRv.setVisibility(GONE);
        }
        RecommendKeyboardAdapter adapter = new RecommendKeyboardAdapter();
        allRv.setLayoutManager(new GridLayoutManager(getContext(), 7));
        allRv.setAdapter(adapter);
        adapter.setNewInstance(item.list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            EmojiClassBean.EmojiBean emojiBean = (EmojiClassBean.EmojiBean) adapter1.getData().get(position);
            EmojiManager.getInstance().addRecentEmoji(emojiBean);
            emojiClickListener.onNormalEmojiClick(emojiBean);
        });
        delete.setOnClickListener(v -> emojiClickListener.onDeleteClick());
    }
}
