/*
 * Runs a route trace to a host with up to 30 hops, or shows a trace saved earlier and passed in as
 * a bean. A trace is started unless the intent's type is 2, and the live screen with a Stop button
 * is set up only for type 4. TracertUtil reports back through the listener methods, which fill in
 * the source and target addresses and add hop lines. On finish the result is written to the
 * database, and on error an alert shows and the screen closes. The right title button's label acts
 * as state: Stop while tracing, Retry once finished.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.tracert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.model.TracertBean;
import com.obvadex.ecloud.recyclerview.FadeItemAnimator;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.TracertUtil;
import com.obvadex.ecloud.view.tool.ping_tracert.ping.PingAdapter;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.MyWaveView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述	      路由追踪
 */

public class TracertActivity extends TitleActivity implements View.OnClickListener, TracertUtil.TracertListener {

    @BindView(R.id.to_ip)
    TextView to_ip;
    @BindView(R.id.from_ip)
    TextView from_ip;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.after)
    TextView after;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.my_wave_view)
    MyWaveView myWaveView;
    @BindView(R.id.done)
    TextView done;

    /**
     * Intent extra key for the host to trace; the "type" and "bean" extras use literal keys.
     */
    public static final String URL = "url";

    private PingAdapter pingAdapter;
    private TracertBean bean;
    private String url;
    private DbManger dbManger;
    private int type;
    /**
     * Hop limit passed to every TracertUtil.start call, both at launch and on retry.
     */
    private final int MAX_TTL = 30;
    /**
     * Cleared in onDestroy so a trace that finishes after the activity is destroyed inserts no
     * record.
     */
    private boolean isSave = true;
    private MineDialog messageDialog;
    @BindView(R.id.layout_after)
    LinearLayout layoutAfter;

    /**
     * Carries no "bean" extra, so init leaves bean null; callers using this intent are expected to
     * pass type 4, whose setUpView branch never reads the bean.
     */
    public static Intent getStartIntent(Context context, String url, int type) {
        Intent intent = new Intent(context, TracertActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_tracert;
    }

    @Override
    protected void init() {
        bean = (TracertBean) getIntent().getSerializableExtra("bean");
        // With no type extra the value is 4, the live-trace mode.
        type = getIntent().getIntExtra("type", 4);
        dbManger = DbManger.getInstance(this);
        url = getIntent().getStringExtra(URL);
        pingAdapter = new PingAdapter(false, false);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.tracert);
        // In live mode the title's right button reads Stop; onClick and doOnBackPressed later
        // compare its label to tell a running trace from a finished one.
        if (type == 4) {
            address.setText(url);
            getRightView().setText(getString(R.string.stop));
            getRightView().setVisibility(View.VISIBLE);
            getRightView().setOnClickListener(this);
        } else {

            address.setText(bean.getTo_address());
            from_ip.setText(bean.getFrom_ip());
            after.setText(bean.get_after());
            to_ip.setText(bean.getTo_ip());
            pingAdapter.setMsList(bean.getIp());
        }

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(pingAdapter);
        rlv.setItemAnimator(new FadeItemAnimator());
    }

    @Override
    protected void setUpData() {
        // Type 2 only views a saved record, so no trace or wave animation starts; onDestroy makes
        // the same check before stopping the animation.
        if (type == 2)
            return;

        myWaveView.startAnim();
        new TracertUtil().start(MAX_TTL, url, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {
            // The label is Retry only after onFinish. Retry clears the list and counter, brings
            // back the wave and starts a new TracertUtil; any other label closes the activity.
            if (getText(getRightView()).equals(getString(R.string.retry))) {
                pingAdapter.getMsList().clear();
                pingAdapter.notifyDataSetChanged();
                after.setText(pingAdapter.getItemCount() + "");
                done.setVisibility(View.GONE);
                myWaveView.setVisibility(View.VISIBLE);
                myWaveView.startAnim();
                new TracertUtil().start(MAX_TTL, url, this);

                getRightView().setText(getString(R.string.stop));
            } else {
                finish();
            }
        }
    }

    @Override
    public void onFirst(String ip, String to) {
        from_ip.setText(ip);
        to_ip.setText(to);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUpdate(String ms) {
        pingAdapter.addMs(ms);
        // Inserts the new last row, then refreshes it and the row before it. With 3 items, the
        // refresh starts at 1 with length min(2, 2) = 2, covering rows 1 and 2. With 1 item, the
        // length is min(2, 0) = 0, so nothing is refreshed.
        pingAdapter.notifyItemInserted(pingAdapter.getItemCount() - 1);
        pingAdapter.notifyItemRangeChanged(pingAdapter.getItemCount() - 2, Math.min(2, pingAdapter.getItemCount() - 1));
        rlv.scrollToPosition(pingAdapter.getItemCount() - 1);

        // The hop count shown here is read back by save as the stored count.
        after.setText(pingAdapter.getItemCount() + "");
    }

    @Override
    public void onFinish() {
        // Once the label is Retry, onClick restarts the trace and back navigation skips the
        // confirmation dialog.
        getRightView().setText(getString(R.string.retry));

        done.setVisibility(View.VISIBLE);
        myWaveView.stopAnim();
        myWaveView.setVisibility(View.GONE);

        save();
    }

    @Override
    public void onError(String msg) {
        // Hides the right button so neither Stop nor Retry can be pressed while the error shows
        // and the close is pending.
        getRightView().setVisibility(View.GONE);

        Alerter.createError(this)
                .setText(msg)
                .show();

        done.setVisibility(View.VISIBLE);
        myWaveView.stopAnim();
        myWaveView.setVisibility(View.GONE);
        done.setText(msg);
        layoutAfter.setVisibility(View.INVISIBLE);

        // The activity closes two seconds after the error, giving time to read the alert.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    protected void noNetWork() {

    }

    @SuppressLint("SimpleDateFormat")
    private void save() {
        if (isSave) {
            TracertBean bean = new TracertBean();
            bean.setTo_address(getText(address));
            bean.set_after(getText(after));
            bean.setFrom_ip(getText(from_ip));
            bean.setTo_ip(getText(to_ip));
            bean.setIp(pingAdapter.getMsList());
            bean.setTime(new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(new Date()));

            dbManger.insertTracert(bean);
        }
    }

    @Override
    protected void doOnBackPressed() {
        // A Stop label means the trace is still running, so the user confirms before leaving.
        // Cancel only dismisses the dialog.
        if (getText(getRightView()).equals(getString(R.string.stop))) {
            messageDialog = new MineDialog.Builder(this)
                    .setMessage(getString(R.string.is_the_tracking_not_completed_or_not))
                    .setFoce(true)
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                            // The qualified super call runs TitleActivity's back handling from
                            // inside the listener, rather than this override, which would open the
                            // dialog again.
                            TracertActivity.super.doOnBackPressed();
                        }
                    })
                    .createTwoButtonDialog();
            messageDialog.show();
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        isSave = false;
        if (type != 2) {
            myWaveView.stopAnim();
        }
        super.onDestroy();
    }
}
