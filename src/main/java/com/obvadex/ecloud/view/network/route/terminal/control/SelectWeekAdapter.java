/*
 * Shows a row of seven weekday toggles in a RecyclerView and converts between the checked days and
 * a string of day digits 1 to 7. The string constructor builds the days, checks them from the
 * given digits and sizes each cell. Clicks flip a day's CheckBean directly, and getSelectWeek
 * reads those beans back into digits.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectWeekAdapter extends RecyclerView.Adapter<SelectWeekAdapter.ViewHolder> {
    private List<CheckBean> list;
    private int itemWidth;

    private String[] weekArray;

    public SelectWeekAdapter(List<CheckBean> list){
        this.list = list;
    }

    // Selected days are given as a string of day digits 1-7; empty selects every day
    public SelectWeekAdapter(String list) {
        // The width is the screen width less the 40 dp conversion, split into seven equal cells.
        // For example, 1080 less 120 is 960, and 960 / 7 = 137.14, which is cast down to 137.
        itemWidth = (int)((CommentUtils.getScreenWidth(ECloudApplication.context) - CommentUtils.dp2px(ECloudApplication.context, 40.0f)) / 7.0f);
        this.list = new ArrayList<>();
        // Each CheckBean stores its day number as the object that getSelectWeek and the parsing
        // below read back.
        this.list.add(new CheckBean("一", 1));
        this.list.add(new CheckBean("二", 2));
        this.list.add(new CheckBean("三", 3));
        this.list.add(new CheckBean("四", 4));
        this.list.add(new CheckBean("五", 5));
        this.list.add(new CheckBean("六", 6));
        this.list.add(new CheckBean("日", 7));
        // A null or empty string checks all seven days.
        if(TextUtils.isEmpty(list)){
            for(int i = 0; i < this.list.size(); i++){
                this.list.get(i).setSelect(true);
            }
        }else {
            // Each character is parsed as a number. 0, 8 and 9 match no day and are ignored,
            // repeated digits just set the day again, and a non-digit throws
            // NumberFormatException. For example, "531" checks the first, third and fifth days.
            for (char c : list.toCharArray()){
                for(int i = 0; i < this.list.size(); i++){
                    if(Integer.parseInt(""+c) == (int)this.list.get(i).getObject()){
                        this.list.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Digits come out in list order, so "531" returns as "135". When all days are checked the
     * result is "1234567", not the empty string that checked them.
     */
    public String getSelectWeek(){
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isSelect()){
                week.append((int)list.get(i).getObject());
            }
        }
        return week.toString();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sel_week, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder{
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.item)
        View item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final CheckBean checkBean, int position){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
            // The item's width is replaced by itemWidth on every bind.
            params.width = itemWidth;
            item.setLayoutParams(params);

            text.setText(checkBean.getText());
            text.setSelected(checkBean.isSelect());

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle changes the bean and the text view in place without notifying the
                    // adapter, so getSelectWeek sees the change at once.
                    checkBean.setSelect(!checkBean.isSelect());
                    text.setSelected(checkBean.isSelect());
                }
            });
        }
    }
}
