/*
 * Lists each point's result as an icon label, name and score, and passes the tapped row's
 * WiFiTestResult to a listener supplied by the owning screen. setList replaces the backing list
 * and refreshes every row, and a null list counts as empty.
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
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.PointListWindow;

import java.util.List;

public class TestingResultAdapter extends RecyclerView.Adapter<TestingResultAdapter.TestingViewHolder> {

    private List<WiFiTestResult> list;
    private OnItemClickListener onItemClickListener;

    public void setList(List<WiFiTestResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TestingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_testing_result, parent, false);
        return new TestingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestingViewHolder holder, final int position) {
        // The point number indexes POINT_ICON directly and must lie within the array's bounds.
        holder.pointNumber.setText(PointListWindow.POINT_ICON[list.get(position).getPointNumber()]);
        holder.name.setText(list.get(position).getPointName());
        holder.result.setText(list.get(position).getScore()+"分");

        // A new click handler is attached on each bind and captures that bind's position.
        // onItemClickListener must be set before any row can be tapped, because the handler calls
        // it directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before setList is called.
        return  list == null? 0 : list.size();
    }

    public class TestingViewHolder extends BaseViewHolder {

        @BindView(R.id.pointNumber)
        TextView pointNumber;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.result)
        TextView result;

        public TestingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped row's result object, read from the current list at the captured
     * position.
     */
    public interface OnItemClickListener{
        void onClick(WiFiTestResult result);
    }
}
