/*
 * Renders ranked app entries as rows, each with a name, its percentage of a total and a coloured
 * progress bar scaled against a maximum value. setData stores the list and the two divisors, and
 * the inner view holder reads them from the enclosing adapter when bindView runs. setData does not
 * notify the RecyclerView, so the caller has to trigger a refresh. The bar colour is picked by row
 * position from five preloaded drawables, so the first row always gets the first colour.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AppTopBean;
import com.obvadex.ecloud.util.BindView;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;

public class TerminalTop5Adapter extends RecyclerView.Adapter<TerminalTop5Adapter.TerminalTop5ViewHolder> {
    private List<AppTopBean> list;
    /**
     * One progress drawable per rank, indexed directly by adapter position in bindView; the array
     * holds five.
     */
    private Drawable[] backgrounds = new Drawable[5];
    /**
     * Value that maps to a full bar; each row's num is divided by it.
     */
    private float maxProgress;
    /**
     * Total that each row's num is divided by for the percentage in the label.
     */
    private float allNum;

    public TerminalTop5Adapter(Context context) {
        backgrounds[0] = context.getDrawable(R.drawable.progress_bar_blue);
        backgrounds[1] = context.getDrawable(R.drawable.progress_bar_green);
        backgrounds[2] = context.getDrawable(R.drawable.progress_bar_yellow);
        backgrounds[3] = context.getDrawable(R.drawable.progress_bar_red);
        backgrounds[4] = context.getDrawable(R.drawable.progress_bar_blue2);
    }

    /**
     * Only stores the values; the list shows new data once the caller notifies the adapter.
     */
    public void setData(List<AppTopBean> list, float maxProgress, float allNum) {
        this.list = list;
        this.maxProgress = maxProgress;
        this.allNum = allNum;
    }

    @Override
    public TerminalTop5ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TerminalTop5ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_top_five, parent, false));
    }

    @Override
    public void onBindViewHolder(TerminalTop5ViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null and the adapter shows no rows.
        return list == null ? 0 : list.size();
    }

    public class TerminalTop5ViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        public TerminalTop5ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(int position) {
            // The result is truncated to a whole percent on a 0–100 bar, e.g. num 1 with
            // maxProgress 3 gives 33.33 and then 33, and num 30 with maxProgress 60 gives 50.
            int pro = (int) ((list.get(position).num / maxProgress) * 100);
            DecimalFormat df = new DecimalFormat("0.00");// 格式化小数

            // The label uses the total rather than the maximum, formatted to exactly two decimals:
            // num 5 with allNum 40 gives 12.5 and shows as "name：(12.50%)".
            text.setText(MessageFormat.format("{0}：({1}%)", list.get(position).name, df.format(((list.get(position).num / allNum) * 100))));
            progressBar.setMax(100);
            progressBar.setProgressDrawable(backgrounds[position]);
            progressBar.setProgress(pro);
        }
    }
}
