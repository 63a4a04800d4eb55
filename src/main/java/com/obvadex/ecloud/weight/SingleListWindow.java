/*
 * Popup offering a single-choice list with a title and a cancel button. init attaches an adapter
 * that reads the window's list field directly, so setList swaps the data and refreshes it. Tapping
 * a row toggles that row and clears all others, then reports the position to the registered
 * listener; with no listener set, taps change nothing.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BasePopupWindow;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SingleListBean;
import com.obvadex.ecloud.recyclerview.CustomLayoutManage;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * 单项选择弹窗
 */
public class SingleListWindow extends BasePopupWindow {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Shared by reference with the adapter; null shows an empty list. Changes made through getList
     * appear only after notifyDataSetChanged.
     */
    private List<SingleListBean> list;
    private SingleListAdapter adapter;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public SingleListWindow(Activity activity) {
        super(activity, R.layout.layout_single_list);
    }


    @Override
    protected void init() {
        super.init();
        adapter = new SingleListAdapter();
        rlv.setLayoutManager(new CustomLayoutManage(activity, 300));
        rlv.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(@StringRes int id) {
        title.setText(id);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Keeps the caller's list without copying, so later edits to it show on the next refresh.
     */
    public void setList(List<SingleListBean> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    public List<SingleListBean> getList() {
        return list;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public class SingleListAdapter extends RecyclerView.Adapter<SingleListViewHolder> {

        @Override
        public SingleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SingleListViewHolder holder = new SingleListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_list, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(SingleListViewHolder holder, final int position) {

            holder.text.setText(list.get(position).getText());
            holder.select.setVisibility(list.get(position).isSelect() ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Toggling the tapped row while clearing the rest leaves zero or one row
                        // selected: with B selected, tapping C selects C and clears B, and tapping
                        // C again leaves none.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(position).setSelect(!list.get(position).isSelect());
                            } else {
                                list.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                        // Called after the refresh, so the listener can read the new selection
                        // through getList.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

    }

    class SingleListViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.select)
        ImageView select;

        public SingleListViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The argument is the tapped row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

}
