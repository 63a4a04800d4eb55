/*
 * Shows the interception records passed in the starting intent, one row per record, with its
 * remark, host, date and time. getStartIntent stores the list under "list", and init reads it
 * back. setUpView then chooses between an empty placeholder and the list. The inner adapter reads
 * the activity's showDetail field directly, so the activity and its adapter share one list. Each
 * record's single date string is split at its first space into a date part and a time part.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截详情
 */

public class InterceptionDetailsActivity extends TitleActivity {

    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * The parameter is an ArrayList because intent extras need a Serializable value. The "list"
     * key must match the key read in init.
     */
    public static Intent getStartIntent(Context context, ArrayList<UrlCloudBean.ShowDetail> showDetail){
        Intent intent = new Intent(context, InterceptionDetailsActivity.class);
        intent.putExtra("list", showDetail);
        return intent;
    }

    private InterceptionDetailsAdapter adapter;
    private List<UrlCloudBean.ShowDetail> showDetail;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_interception_details;
    }

    @Override
    protected void init() {
        // Unchecked cast. The result is null if the extra is missing, and both setUpView and
        // getItemCount handle that case.
        showDetail = (List<UrlCloudBean.ShowDetail>) getIntent().getSerializableExtra("list");
        adapter = new InterceptionDetailsAdapter();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_interception_details);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        // A null or empty list shows the placeholder and hides the RecyclerView. Otherwise the
        // list is shown.
        if (showDetail == null || showDetail.isEmpty()){
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void noNetWork() {

    }

    public class InterceptionDetailsAdapter extends RecyclerView.Adapter<InterceptionDetailsVH>{

        @Override
        public InterceptionDetailsVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InterceptionDetailsVH(
                    getLayoutInflater().inflate(R.layout.item_interception_details, parent, false));
        }

        @Override
        public void onBindViewHolder(InterceptionDetailsVH holder, int position) {
            // Only the first row gets the rounded-top background. Every other row is plain white.
            if (position == 0){
                holder.itemView.setBackgroundResource(R.drawable.ripple_white_top_bg);
            }else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            holder.remark.setText(showDetail.get(position).getRemark());
            holder.host.setText(showDetail.get(position).getHost());
            // The date column is the text before the first space, so "d t" gives "d". The stored
            // date string must contain a space for this split to work.
            holder.date.setText(showDetail.get(position).getDate().substring(0, showDetail.get(position).getDate().indexOf(" ")));
            // The time column is everything after the first space, so "d t" gives "t". Any later
            // spaces stay in the time text.
            holder.time.setText(showDetail.get(position).getDate().substring(showDetail.get(position).getDate().indexOf(" ") + 1, showDetail.get(position).getDate().length()));
        }

        @Override
        public int getItemCount() {
            // Counts zero when no list was passed, so a missing extra produces an empty list
            // rather than an error.
            return showDetail == null ? 0 : showDetail.size();
        }
    }

    /**
     * Holds the four text views of one interception row.
     */
    public class InterceptionDetailsVH extends BaseViewHolder{

        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.host)
        TextView host;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.time)
        TextView time;

        public InterceptionDetailsVH(View itemView) {
            super(itemView);
        }
    }
}
