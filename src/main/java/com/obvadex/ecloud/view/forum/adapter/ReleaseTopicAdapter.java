/*
 * Shows forum topics as chips in a history-style layout, with at most one chip selected. The
 * selected chip is drawn blue with white text and the rest are drawn white with grey text. Each
 * chip's width is capped at half the screen minus a margin. A tap goes to the constructor's
 * listener, and selection changes only through setSelectPosition, which toggles and redraws.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.widget.history.HistoryLayoutAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.textview.IKTextView;

import java.util.ArrayList;

public class ReleaseTopicAdapter extends HistoryLayoutAdapter<ForumClassEntity.ThreadclassBean> {

    private final OnItemClickListener listener;
    /**
     * The value -1 means no chip is selected.
     */
    private int selectPosition = -1;
    private int width;

    public ReleaseTopicAdapter(OnItemClickListener l) {
        this.listener = l;
        // Half of the screen width left after subtracting the dimen. For example, a 1080 px screen
        // with the dimen at 192 px gives (1080 - 192) / 2 = 444 px.
        width = (DisplayHelper.getScreenWidth(IKBaseApplication.context)-ResHelper.getDimens(IKBaseApplication.context, R.dimen.dp_64))/2;
        initList();
    }

    public void initList(){
        // Creates the inherited list if it is absent and then empties it, so the adapter starts
        // with no topics.
        if(list_bean==null) list_bean = new ArrayList<>();
        list_bean.clear();
    }

    @Override
    public int getItemLayoutID(int index, ForumClassEntity.ThreadclassBean data) {
        return R.layout.item_search_history;
    }

    @Override
    public void bindDataToView(ViewHolder holder, int index, ForumClassEntity.ThreadclassBean data) {
        holder.setText(R.id.item_text,data.getTopic());

        // Compares against the item's index in the layout, so selection follows the position and
        // not the topic.
        if (selectPosition==index) {
            ((IKTextView) holder.getView(R.id.item_text)).setBorderColor(Color.parseColor("#26ACFF"));
            ((IKTextView) holder.getView(R.id.item_text)).setBackgroundColor(Color.parseColor("#26ACFF"));
            ((TextView) holder.getView(R.id.item_text)).setTextColor(ResHelper.getColor(IKBaseApplication.context, R.color.white));
        }else{
            ((IKTextView) holder.getView(R.id.item_text)).setBorderColor(Color.parseColor("#666666"));
            ((IKTextView) holder.getView(R.id.item_text)).setBackgroundColor(Color.parseColor("#ffffff"));
            ((TextView) holder.getView(R.id.item_text)).setTextColor(ResHelper.getColor(IKBaseApplication.context, R.color.color_666666));

        }

        ((TextView) holder.getView(R.id.item_text)).setMaxWidth(width);
        // The tap only reports the topic and its index. The listener must call setSelectPosition
        // for the highlight to change.
        holder.setOnClickListener(R.id.item,v -> listener.onItemClick(data,index));
    }

    public void setSelectPosition(int selectPosition) {
        // Passing the current selection again clears it. For example, with 2 selected, passing 2
        // gives -1 and passing 3 gives 3. Every chip is then rebound.
        if(this.selectPosition==selectPosition) this.selectPosition = -1;
        else this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Item taps are reported through the per-view listener set in bindDataToView, not through this
     * override.
     */
    @Override
    public void onItemClick(int position, ForumClassEntity.ThreadclassBean data) {

    }

    public interface OnItemClickListener{
        void onItemClick(ForumClassEntity.ThreadclassBean data, int index);
    }
}
