/*
 * Drives a network-test screen with four stages: connection, signal, speed (shown as the web-page
 * row) and security. The constructor binds the annotated views from the given root and registers
 * this object as the TestNetworkUtil response. initView then resets every row, shows only the
 * sections enabled in Setting and marks a first stage as running. The util reports through the
 * update callbacks: each one paints its row as finished or failed, and the first three also mark a
 * following stage as running, so the rows advance in step with the callbacks. testDone hands the
 * result to the Done callback after a short delay, and close stops the util.
 */
package com.obvadex.ecloud.view.tool.testing;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.TestNetWorkBean;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.TestNetworkUtil;
import com.obvadex.ecloud.weight.CircleProgress;

public class TestUpdateView implements TestNetworkUtil.NetWorkResponse {

    /**
     * Text colours by state: SUCCEED_COLOR for a finished stage, FAILURE_COLOR for a failed one,
     * COLOR for the stage now running and DEFAULT_COLOR for stages still waiting. Each is parsed
     * with Color.parseColor at every use.
     */
    private final String SUCCEED_COLOR = "#3AC199";
    private final String FAILURE_COLOR = "#F35A5A";
    private final String COLOR = "#00A7FF";
    private final String DEFAULT_COLOR = "#B7B7B7";

    /**
     * Sections one to four are shown according to the connection, signal, speed and
     * safety-detection settings. The *_line views are separators, each shown only when its section
     * and some later section are both visible.
     */
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.four)
    LinearLayout four;
    @BindView(R.id.one_line)
    View one_line;
    @BindView(R.id.two_line)
    View two_line;
    @BindView(R.id.three_line)
    View three_line;
    /**
     * Each stage has four widgets. The icon and status text stay hidden until the stage reports.
     * The ProgressBar shows while the stage runs. The title's colour follows the stage's state.
     */
    @BindView(R.id.connected_img)
    ImageView connected_img;
    @BindView(R.id.web_page_img)
    ImageView web_page_img;
    @BindView(R.id.signal_img)
    ImageView signal_img;
    @BindView(R.id.security_img)
    ImageView security_img;
    @BindView(R.id.connected_status)
    TextView connected_status;
    @BindView(R.id.web_page_status)
    TextView web_page_status;
    @BindView(R.id.signal_status)
    TextView signal_status;
    @BindView(R.id.security_status)
    TextView security_status;
    @BindView(R.id.connected_progress)
    ProgressBar connected_progress;
    @BindView(R.id.web_page_progress)
    ProgressBar web_page_progress;
    @BindView(R.id.signal_progress)
    ProgressBar signal_progress;
    @BindView(R.id.security_progress)
    ProgressBar security_progress;
    @BindView(R.id.connected_text)
    TextView connected_text;
    @BindView(R.id.web_page_text)
    TextView web_page_text;
    @BindView(R.id.signal_text)
    TextView signal_text;
    @BindView(R.id.security_text)
    TextView security_text;

    /**
     * Optional circular overall progress. It may be null, so updateProgress and testDone both
     * check it before use.
     */
    private CircleProgress progressBar;
    private View view;
    private TestNetworkUtil util;
    private Done done;

    public TestUpdateView(CircleProgress progressBar, View view, TestNetworkUtil util, Done done) {
        this.progressBar = progressBar;
        this.view = view;
        this.util = util;
        this.done = done;
        // Injection must come before init(), because initView dereferences every bound field.
        AnnotateUtils.injectViews(this, view);
        init();
    }

    private void init() {
        // Registration comes before initView, which calls util.init(), so the util already has its
        // response target when it is initialised.
        util.setResponse(this);
        initView();
    }

    /**
     * Resets the screen to its before-test state, so it can also serve as a restart. All icons and
     * status texts are hidden, as are all progress bars except the connection one. Titles go back
     * to the waiting colour, and sections follow the current Setting flags.
     */
    public void initView() {
        util.init();
        connected_img.setVisibility(View.GONE);
        web_page_img.setVisibility(View.GONE);
        signal_img.setVisibility(View.GONE);
        security_img.setVisibility(View.GONE);
        connected_status.setVisibility(View.GONE);
        web_page_status.setVisibility(View.GONE);
        signal_status.setVisibility(View.GONE);
        security_status.setVisibility(View.GONE);
        web_page_progress.setVisibility(View.GONE);
        signal_progress.setVisibility(View.GONE);
        security_progress.setVisibility(View.GONE);


        // The connection row is marked as running whether or not its section is visible.
        connected_progress.setVisibility(View.VISIBLE);

        connected_text.setTextColor(Color.parseColor(COLOR));
        web_page_text.setTextColor(Color.parseColor(DEFAULT_COLOR));
        signal_text.setTextColor(Color.parseColor(DEFAULT_COLOR));
        security_text.setTextColor(Color.parseColor(DEFAULT_COLOR));

        // Section one shows when any of the three connection flags is set. Its separator shows
        // only if signal, speed or safety detection is also on.
        if (Setting.getInstance().getNetworkConn()[0] || Setting.getInstance().getNetworkConn()[1]
                || Setting.getInstance().getNetworkConn()[2]) {
            one.setVisibility(View.VISIBLE);
            if (Setting.getInstance().getSignal() || Setting.getInstance().getSpeed() || Setting.getInstance().getSafetyDetection()) {
                one_line.setVisibility(View.VISIBLE);
            } else {
                one_line.setVisibility(View.GONE);
            }
        } else {
            one.setVisibility(View.GONE);
            one_line.setVisibility(View.GONE);
        }


        // Sections two and three follow the same pattern: visible when their flag is set, with a
        // separator only if a later section is enabled. Section four is last and has no separator.
        if (Setting.getInstance().getSignal()) {
            two.setVisibility(View.VISIBLE);
            if (Setting.getInstance().getSpeed() || Setting.getInstance().getSafetyDetection()) {
                two_line.setVisibility(View.VISIBLE);
            } else {
                two_line.setVisibility(View.GONE);
            }
        } else {
            two.setVisibility(View.GONE);
            two_line.setVisibility(View.GONE);
        }


        if (Setting.getInstance().getSpeed()) {
            three.setVisibility(View.VISIBLE);
            if (Setting.getInstance().getSafetyDetection()) {
                three_line.setVisibility(View.VISIBLE);
            } else {
                three_line.setVisibility(View.GONE);
            }
        } else {
            three.setVisibility(View.GONE);
            three_line.setVisibility(View.GONE);
        }


        if (Setting.getInstance().getSafetyDetection()) {
            four.setVisibility(View.VISIBLE);
        } else {
            four.setVisibility(View.GONE);
        }

        // When every connection flag is off, the first enabled later stage is also marked as
        // running. Example: all connection flags false, signal false, speed true and safety true.
        // This takes the second branch and marks the web-page row running, while sections three
        // and four and three_line are visible.
        if (!Setting.getInstance().getNetworkConn()[0] && !Setting.getInstance().getNetworkConn()[1]
                && !Setting.getInstance().getNetworkConn()[2]
                && Setting.getInstance().getSignal()) {
            signal_text.setTextColor(Color.parseColor(COLOR));
            signal_progress.setVisibility(View.VISIBLE);
        } else if (!Setting.getInstance().getNetworkConn()[0] && !Setting.getInstance().getNetworkConn()[1]
                && !Setting.getInstance().getNetworkConn()[2]
                && !Setting.getInstance().getSignal()
                && Setting.getInstance().getSpeed()) {
            web_page_text.setTextColor(Color.parseColor(COLOR));
            web_page_progress.setVisibility(View.VISIBLE);
        } else if (!Setting.getInstance().getNetworkConn()[0] && !Setting.getInstance().getNetworkConn()[1]
                && !Setting.getInstance().getNetworkConn()[2]
                && !Setting.getInstance().getSignal()
                && !Setting.getInstance().getSpeed() &&
                Setting.getInstance().getSafetyDetection()) {
            security_text.setTextColor(Color.parseColor(COLOR));
            security_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateProgress(int p) {
        // With no circular progress supplied, progress values are dropped.
        if (progressBar == null) {
            return;
        }
        progressBar.setValue(p);
    }

    /**
     * Ends the connection stage and starts the next one. That is the signal row if signal is
     * enabled, else the web-page row if speed is on, otherwise the security row.
     */
    @Override
    public void updateConnected(TestNetworkUtil.NetWorkStatus status) {
        connected_progress.setVisibility(View.GONE);
        connected_img.setVisibility(View.VISIBLE);
        connected_status.setVisibility(View.VISIBLE);
        // Every status other than SUCCESS is painted as an error, using the red background, the
        // failure icon and the error text.
        if (status == TestNetworkUtil.NetWorkStatus.SUCCESS) {
            connected_img.setBackgroundResource(R.drawable.green_bg);
            connected_img.setImageResource(R.drawable.success);
            connected_text.setTextColor(Color.parseColor(SUCCEED_COLOR));
            connected_status.setTextColor(Color.parseColor(SUCCEED_COLOR));
            connected_status.setText(CommentUtils.getString(R.string.finished));
        } else {
            connected_img.setBackgroundResource(R.drawable.red_bg);
            connected_img.setImageResource(R.drawable.failure);
            connected_text.setTextColor(Color.parseColor(FAILURE_COLOR));
            connected_status.setTextColor(Color.parseColor(FAILURE_COLOR));
            connected_status.setText(CommentUtils.getString(R.string.error));
        }

        if (Setting.getInstance().getSignal()) {
            signal_progress.setVisibility(View.VISIBLE);
            signal_text.setTextColor(Color.parseColor(COLOR));
        } else if (Setting.getInstance().getSpeed()) {
            web_page_progress.setVisibility(View.VISIBLE);
            web_page_text.setTextColor(Color.parseColor(COLOR));
        } else {
            security_progress.setVisibility(View.VISIBLE);
            security_text.setTextColor(Color.parseColor(COLOR));
        }
    }

    /**
     * Ends the speed (web-page) stage. Security is the only stage after it and is started only if
     * safety detection is on.
     */
    @Override
    public void updateWebPage(TestNetworkUtil.NetWorkStatus status) {
        web_page_progress.setVisibility(View.GONE);
        web_page_img.setVisibility(View.VISIBLE);
        web_page_status.setVisibility(View.VISIBLE);
        if (status == TestNetworkUtil.NetWorkStatus.SUCCESS) {
            web_page_img.setBackgroundResource(R.drawable.green_bg);
            web_page_img.setImageResource(R.drawable.success);
            web_page_text.setTextColor(Color.parseColor(SUCCEED_COLOR));
            web_page_status.setTextColor(Color.parseColor(SUCCEED_COLOR));
            web_page_status.setText(CommentUtils.getString(R.string.finished));
        } else {
            web_page_img.setBackgroundResource(R.drawable.red_bg);
            web_page_img.setImageResource(R.drawable.failure);
            web_page_text.setTextColor(Color.parseColor(FAILURE_COLOR));
            web_page_status.setTextColor(Color.parseColor(FAILURE_COLOR));
            web_page_status.setText(CommentUtils.getString(R.string.error));
        }
        if (Setting.getInstance().getSafetyDetection()) {
            security_progress.setVisibility(View.VISIBLE);
            security_text.setTextColor(Color.parseColor(COLOR));
        }
    }

    /**
     * Ends the signal stage. The next one is the web-page row if speed is on, otherwise the
     * security row.
     */
    @Override
    public void updateSignal(TestNetworkUtil.NetWorkStatus status) {
        signal_progress.setVisibility(View.GONE);
        signal_img.setVisibility(View.VISIBLE);
        signal_status.setVisibility(View.VISIBLE);
        if (status == TestNetworkUtil.NetWorkStatus.SUCCESS) {
            signal_img.setBackgroundResource(R.drawable.green_bg);
            signal_img.setImageResource(R.drawable.success);
            signal_text.setTextColor(Color.parseColor(SUCCEED_COLOR));
            signal_status.setTextColor(Color.parseColor(SUCCEED_COLOR));
            signal_status.setText(CommentUtils.getString(R.string.finished));
        } else {
            signal_img.setBackgroundResource(R.drawable.red_bg);
            signal_img.setImageResource(R.drawable.failure);
            signal_text.setTextColor(Color.parseColor(FAILURE_COLOR));
            signal_status.setTextColor(Color.parseColor(FAILURE_COLOR));
            signal_status.setText(CommentUtils.getString(R.string.error));
        }

        if (Setting.getInstance().getSpeed()) {
            web_page_progress.setVisibility(View.VISIBLE);
            web_page_text.setTextColor(Color.parseColor(COLOR));
        } else {
            security_progress.setVisibility(View.VISIBLE);
            security_text.setTextColor(Color.parseColor(COLOR));
        }
    }

    /**
     * Last stage: it only paints its own row, since no stage follows it.
     */
    @Override
    public void updateSecurity(TestNetworkUtil.NetWorkStatus status) {
        security_progress.setVisibility(View.GONE);
        security_img.setVisibility(View.VISIBLE);
        security_status.setVisibility(View.VISIBLE);
        if (status == TestNetworkUtil.NetWorkStatus.SUCCESS) {
            security_img.setBackgroundResource(R.drawable.green_bg);
            security_img.setImageResource(R.drawable.success);
            security_text.setTextColor(Color.parseColor(SUCCEED_COLOR));
            security_status.setTextColor(Color.parseColor(SUCCEED_COLOR));
            security_status.setText(CommentUtils.getString(R.string.finished));
        } else {
            security_img.setBackgroundResource(R.drawable.red_bg);
            security_img.setImageResource(R.drawable.failure);
            security_text.setTextColor(Color.parseColor(FAILURE_COLOR));
            security_status.setTextColor(Color.parseColor(FAILURE_COLOR));
            security_status.setText(CommentUtils.getString(R.string.error));
        }
    }

    /**
     * Waits 500 ms, then sets the completion hint and passes the bean to done. new Handler() binds
     * to the calling thread's Looper, so the caller's thread must have one, and the runnable runs
     * on that same thread.
     */
    @Override
    public void testDone(final TestNetWorkBean bean) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setHint(CommentUtils.getString(R.string.detection_completed));
                }
                done.done(bean);
            }
        }, 500);
    }

    /**
     * Stops the test through the util. The widgets keep whatever state they last showed.
     */
    public void close() {
        util.stop();
    }

    /**
     * Receives the final TestNetWorkBean once the delay in testDone has passed.
     */
    public interface Done {
        void done(TestNetWorkBean bean);
    }

}
