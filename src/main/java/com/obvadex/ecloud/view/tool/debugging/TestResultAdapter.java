/*
 * Lists each point's test result as a row showing its icon label, point name and score, all read
 * from the WiFiTestResult list passed to setList. Rows are inflated from item_result and bound by
 * position, and a null or empty point name is replaced by a string resource.
 */
package com.obvadex.ecloud.view.tool.debugging;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.PointListWindow;

import java.util.List;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.ViewHolder> {

    private List<WiFiTestResult> list;

    /**
     * Only the reference is stored and notifyDataSetChanged is not called, so the list must be set
     * before the adapter is attached, or the view must be refreshed some other way.
     */
    public void setList(List<WiFiTestResult> list){
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getPointNumber is used directly as an index into POINT_ICON, so it must lie within that
        // array's bounds.
        holder.tv_sheetRow2.setText(PointListWindow.POINT_ICON[list.get(position).getPointNumber()]);
        holder.tv_sheetRow3.setText(list.get(position).getScore() + "分");
        // A null name and an empty name both take the fallback text, so a recycled row never keeps
        // the previous point's name.
        if (list.get(position).getPointName() != null && !list.get(position).getPointName().isEmpty())
            holder.tv_sheetRow1.setText(list.get(position).getPointName());
        else
            holder.tv_sheetRow1.setText(CommentUtils.getString(R.string.missing_point_name));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_sheetRow3)
        TextView tv_sheetRow3;
        @BindView(R.id.tv_sheetRow2)
        TextView tv_sheetRow2;
        @BindView(R.id.tv_sheetRow1)
        TextView tv_sheetRow1;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
