/*
 * Shows one saved speed-test result passed in the launching intent and lets the user edit a note
 * on it. getStartIntent stores the bean under BEAN and init reads it back. setUpView then fills
 * the speeds, the gauge, the network details and a bandwidth hint from it. A HistoryNoteWindow
 * edits the note, and saving writes it to the bean and through DbManger.updateSpeedTest. On
 * destroy an UPDATE_HISTORY_LIST event is posted so the history list reloads.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.TestSpeedBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.SpeedTestUtils;
import com.obvadex.ecloud.weight.HistoryNoteWindow;
import com.obvadex.ecloud.weight.SpeedScoreView;

import de.greenrobot.event.EventBus;

public class TestSpeedResultActivity extends TitleActivity {

    public static final  String                BEAN = "bean";
    @BindView(R.id.download_unit)
    TextView download_unit;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.down_load)
    TextView down_load;
    @BindView(R.id.speed_score_view)
    SpeedScoreView speedScoreView;
    @BindView(R.id.hint)
    TextView     hint;
    @BindView(R.id.packetLoss)
    TextView     packetLoss;
    @BindView(R.id.averageDelay)
    TextView     averageDelay;
    @BindView(R.id.speed)
    TextView     speed;
    @BindView(R.id.intranet_ip)
    TextView     intranet_ip;
    @BindView(R.id.extranet_ip)
    TextView     extranet_ip;
    @BindView(R.id.operator)
    TextView     operator;
    @BindView(R.id.wifiName)
    TextView     wifiName;
    @BindView(R.id.longitude)
    TextView     longitude;
    @BindView(R.id.latitude)
    TextView     latitude;
    @BindView(R.id.isp)
    TextView     isp;
    @BindView(R.id.note)
    TextView     note;
    @BindView(R.id.clickNote)
    TextView     clickNote;

    private TestSpeedBean   bean;
    private HistoryNoteWindow window;
    private DbManger           dbManger;

    /**
     * The bean must not be null, because setUpView reads its fields without a null check.
     */
    public static Intent getStartIntent(Context context, TestSpeedBean bean) {
        Intent intent = new Intent(context, TestSpeedResultActivity.class);
        intent.putExtra(BEAN, bean);
        return intent;
    }

    @Override
    protected void init() {
        dbManger = DbManger.getInstance(this);
        // Read back with getSerializableExtra under the same BEAN key that getStartIntent used.
        bean = (TestSpeedBean) getIntent().getSerializableExtra(BEAN);
    }

    @Override
    protected void setUpView() {
        getContentLayout().setBackgroundColor(Color.parseColor("#000F1B"));
        getTitleView().setText(getString(R.string.title_speed_history));
        getTitleDate().setVisibility(View.VISIBLE);
        getTitleDate().setText(bean.getTime());
        upload.setText(bean.getUploadSpeed());
        down_load.setText(bean.getDownLoadSpeed());
        // The gauge is set 200 ms later on the view's message queue, while the text fields below
        // are filled at once.
        speedScoreView.postDelayed(new Runnable() {
            @Override
            public void run() {
                speedScoreView.setMbps(Float.valueOf(bean.getDownLoadSpeed()), bean.getUnit());
            }
        }, 200);
        // Converts the stored download speed to megabits per second for the hint. KB/s is
        // multiplied by 1024*8 bits and divided by 1,000,000, so 1000 KB/s gives 8.192. MB/s uses
        // 1024*1024*8, so 10 MB/s gives about 83.89. Any other unit, such as Mbps, is used as
        // stored.
        float downLoad = Float.parseFloat(bean.getDownLoadSpeed());
        switch (bean.getUnit()) {
            case "KB/s":
                downLoad = (downLoad * 1024 * 8) / 1000 / 1000;
                break;
            case "MB/s":
                downLoad = (downLoad * 1024 * 1024 * 8) / 1000 / 1000;
                break;
            default:
                break;
        }

        hint.setText("网速相当于 " + SpeedTestUtils.convertSpeedResult(downLoad) + " 带宽");
        packetLoss.setText(bean.getPacketLoss());
        averageDelay.setText(bean.getAverageDelay());
        speed.setText(bean.getSpeed());
        intranet_ip.setText(bean.getIntranet_ip());
        extranet_ip.setText(bean.getExtranet_ip());
        operator.setText(bean.getOperator());
        wifiName.setText(bean.getWifiName());
        latitude.setText(bean.getLatitude());
        longitude.setText(bean.getLongitude());
        // Both labels show the bean's single unit, so upload and download speeds share one unit.
        download_unit.setText(bean.getUnit());
        upload_unit.setText(bean.getUnit());
        isp.setText(bean.getIsp());
        clickNote.setOnClickListener(onClickListener);
        note.setOnClickListener(onClickListener);
        View    view;
        // The note popup's layout is inflated here and passed to CommentUtils.setShadowDrawable
        // before it is handed to HistoryNoteWindow.
        view = getLayoutInflater().inflate(R.layout.window_history_note, null);
        CommentUtils.setShadowDrawable(view.findViewById(R.id.layout),
                5,
                Color.parseColor("#66000000"),
                5,
                0,
                0);
        window = new HistoryNoteWindow(this, view, new HistoryNoteWindow.OnClick() {
            @Override
            public void onCancel() {
                window.dismiss();
            }

            @Override
            public void onSave(String text) {
                // The label is shown only when hasText accepts the text. The text is still written
                // to the bean and the database either way, so clearing a note saves the empty
                // value.
                if (hasText(text)) {
                    note.setVisibility(View.VISIBLE);
                } else {
                    note.setVisibility(View.GONE);
                }
                note.setText(text);
                bean.setNote(text);
                dbManger.updateSpeedTest(bean);
            }
        });
        // An existing note is shown and preloaded into the popup, while a null or empty note hides
        // the label.
        if (bean.getNote() == null || bean.getNote().isEmpty()) {
            note.setVisibility(View.GONE);
        } else {
            note.setText(bean.getNote());
            note.setVisibility(View.VISIBLE);
            window.setText(bean.getNote());
        }
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_test_speed_result;
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Shared by the note label and clickNote, so either one opens the same popup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            window.show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells TestSpeedHistoryActivity to reload its list, which picks up any note saved here.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_HISTORY_LIST));
    }
}
