/*
 * Plays one camera's video stream and shows its details, with a fallback between two play paths.
 * It first plays the local path and switches to the tunnel path when the player errors or is not
 * prepared within TIME_OUT. Only a tunnel failure ends as an on-screen error. When the launch flag
 * says an NVR exists, a 24-hour seek bar and a date picker let the user move between live view and
 * playback of a chosen second of a chosen day. The presenter is told the new time, and playback
 * restarts only through loadRTSPSuccess. The details response either fills a standalone info panel
 * or a paged two-column grid of the other cameras under the same NVR. Tapping one of those cameras
 * switches playback to it in the current mode.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.pickerview.builder.TimePickerBuilder;
import com.obvadex.pickerview.listener.OnTimeSelectListener;
import com.obvadex.pickerview.view.TimePickerView;
import com.obvadex.player.TelroTecPlayer;
import com.obvadex.player.VideoListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 摄像头详情
 */
public class CameraDetailsActivity extends TitleActivity implements CameraDetailsView, VideoListener {

    /**
     * Public key with the same value as the literal "seno" key that start() writes and init()
     * reads.
     */
    public static final String SENO = "seno";

    /**
     * All four values come from the launch intent. seno and cameraId are replaced when another
     * camera is picked from the NVR grid.
     */
    private String gwid, seno, commentStr, ipAttr;
    private CameraDetailsPresenter presenter;
    private int cameraId;
    /**
     * Launch flag that decides whether the seek bar and date picker are built at all. pvTime stays
     * null when it is false.
     */
    private boolean hasNvr;
    private LoadingDialog loadingDialog;
    /**
     * Set by onPause only if the player was playing, and cleared by onRestart once it has
     * restarted playback.
     */
    private boolean autoRestart;

    /**
     * The extra keys written here must match the ones init() reads back. A missing int or boolean
     * extra there falls back to 0 or false.
     */
    public static void start(Activity activity, String gwid, String seno, int cameraId, String comment,
                             String ip, boolean hasNvr) {
        Intent intent = new Intent(activity, CameraDetailsActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("id", cameraId);
        intent.putExtra("seno", seno);
        intent.putExtra("ip", ip);
        intent.putExtra("comment", comment);
        intent.putExtra("hasNvr", hasNvr);
        activity.startActivity(intent);
    }

    @BindView(R.id.player_view)
    TelroTecPlayer playerView;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.video_loading)
    ImageView videoLoading;
    @BindView(R.id.layout_col)
    View layoutCol;
    @BindView(R.id.current_time)
    TextView currentTime;
    @BindView(R.id.current_date)
    TextView currentDate;
    @BindView(R.id.real_time_icon)
    View realTimeIcon;
    @BindView(R.id.real_time_text)
    TextView realTimeText;
    @BindView(R.id.layout_error)
    View layoutError;
    @BindView(R.id.error_hint)
    TextView errorHint;
    @BindView(R.id.camera_count)
    TextView cameraCount;
    @BindView(R.id.nvr_title)
    TextView nvrTitle;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_camera_hint)
    View layoutCameraHint;
    @BindView(R.id.icon_no_camera)
    View iconNoCamera;
    @BindView(R.id.camera_delete)
    TextView cameraDelete;
    @BindView(R.id.layout_camera_delete)
    View layoutCameraDelete;

    /**
     * Created during construction, so it is bound to the main thread's looper. A timeout releases
     * the player and moves from the local path to the tunnel path. A PLAY_PREPARED message cancels
     * any pending timeout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_TIME_OUT:
                    playerView.release();
                    // The tunnel path is the second attempt, so a timeout there ends in an error
                    // instead of requesting the tunnel again in a loop.
                    if (presenter.isTunnel()) {
                        playError(true, "播放异常");
                        return;
                    }
                    presenter.loadTunnelPlayPath();
                    break;
                case PLAY_PREPARED:
                    handler.removeMessages(PLAY_TIME_OUT);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes for the handler above. TIME_OUT is in milliseconds and is measured from load()
     * until onPrepared.
     */
    public static final int PLAY_TIME_OUT = 1, PLAY_PREPARED = 2;
    public static final long TIME_OUT = 3000;

    @Override
    protected void init() {
        hasNvr = getIntent().getBooleanExtra("hasNvr", false);
        gwid = getIntent().getStringExtra("gwid");
        seno = getIntent().getStringExtra("seno");
        cameraId = getIntent().getIntExtra("id", 0);
        commentStr = getIntent().getStringExtra("comment");
        ipAttr = getIntent().getStringExtra("ip");

        // The presenter must be attached and given gwid, seno and cameraId before setUpData asks
        // it to load anything.
        presenter = new CameraDetailsPresenter();
        presenter.attachView(this);
        presenter.setGwid(gwid);
        presenter.setSeno(seno);
        presenter.setCameraId(cameraId);

        loadingDialog = new LoadingDialog(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The native player libraries are loaded here, before any stream is loaded in play().
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // Cached as a float so onVideoSizeChanged divides in floating point rather than in
        // integers.
        screenWidth = QMUIDisplayHelper.getScreenWidth(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("摄像头详情");
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);
        // This overwrites the fixed title from the line above. The comment is used if present,
        // otherwise the IP, matching what onActivityResult does later.
        getTitleView().setText(TextUtils.isEmpty(commentStr) ? ipAttr : commentStr);
        // mProgress is created here, and setUpData's showVideoLoading depends on it already
        // existing.
        initLoading();
        if (hasNvr) {
            initSeekBar();
            initTimePicker();
        } else {
            layoutCol.setVisibility(View.GONE);
        }
        cameraDelete.setOnClickListener(this);
        currentDate.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        showVideoLoading();
        cameraDelete.getPaint().setFlags(8);
        // The local path is requested first, and the details are requested without waiting for
        // playback.
        presenter.loadLocalPlayPath();
        presenter.loadDetails();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_camera_details;
    }

    @Override
    protected void noNetWork() {
    }


    private MaterialProgressDrawable mProgress;

    private void initLoading() {
        mProgress = new MaterialProgressDrawable(videoLoading);
        mProgress.setBackgroundColor(Color.TRANSPARENT);
        mProgress.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mProgress.setAlpha(0xFF);
        videoLoading.setImageDrawable(mProgress);
    }

    private void initSeekBar() {
        // One unit of progress is one second of the selected day, so the maximum is 86400.
        seekBar.setMax(24 * 60 * 60);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for user drags and for the setProgress calls in updatePlayTime alike,
                // so the label always follows the thumb.
                currentTime.setText(presenter.getTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.i("开始触摸");
                // The presenter timer is stopped so it cannot move the thumb while the user is
                // dragging it.
                presenter.stopTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.i("结束触摸    " + seekBar.getProgress());
                // A drop beyond the current play time that would land in the future switches to
                // live. For example, at 13:00 today (46800 s), dropping at 50000 s gives midnight
                // plus 50,000,000 ms, which is later than now, so live is chosen. The int product
                // reaches at most 86,400,000 and fits in an int.
                if (seekBar.getProgress() > presenter.getCurrentTime()) {
                    if (presenter.getCurrentDateLong() + seekBar.getProgress() * 1000 > System.currentTimeMillis()) {
                        onSeekChange(true, 0);
                    } else onSeekChange(false, seekBar.getProgress());
                } else onSeekChange(false, seekBar.getProgress());
            }
        });
    }

    /**
     * Cancels any pending timeout and tears the player down before the presenter gets the new
     * time. It never calls play itself; the only route to play in this class is loadRTSPSuccess.
     */
    private void onSeekChange(boolean isRealTime, int position) {
        handler.removeMessages(PLAY_TIME_OUT);
        playerView.stop();
        playerView.release();
        showVideoLoading();
        loadingDialog.setContent(getString(R.string.loading));
        loadingDialog.show();
        if (isRealTime) {
            realTimeIcon.setBackgroundResource(R.drawable.circle_green);
            realTimeText.setText("实时");
            // Live mode uses the no-argument setter, while playback passes the seconds-of-day
            // position.
            presenter.setCurrentTime();
        } else {
            realTimeIcon.setBackgroundResource(R.drawable.circle_red);
            realTimeText.setText("回放");
            presenter.setCurrentTime(position);
        }
        playerView.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
    }

    private void showVideoLoading() {
        videoLoading.setVisibility(View.VISIBLE);
        mProgress.start();
    }

    private void hideVideoLoading() {
        videoLoading.setVisibility(View.GONE);
        mProgress.stop();
    }

    /**
     * On the tunnel path, load is delayed by 1000 ms; on the local path it runs at once. The
     * timeout is armed only after load() returns, and onPrepared later cancels it through
     * PLAY_PREPARED.
     */
    private void play(String path) {
        playerView.setVideoListener(this);
        playerView.setPath(path);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    playerView.load();
                    // The time controls are shown again only when the NVR flag is set, since
                    // without it they were hidden in setUpData.
                    if (hasNvr) layoutCol.setVisibility(View.VISIBLE);
                    playerView.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    layoutCameraHint.setVisibility(View.GONE);
                    layoutCameraDelete.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(PLAY_TIME_OUT, TIME_OUT);
                } catch (IOException e) {
                    Toast.makeText(CameraDetailsActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, presenter.isTunnel() ? 1000 : 0);

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int i) {
    }

    /**
     * Every end of stream is treated as a playback error, showing the camera hint rather than the
     * delete option.
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        LogUtils.i("播放一异常");
        playError(true, "播放异常");
    }

    /**
     * With hasCamera true, the error text and the camera hint are shown. With false, the delete
     * option is shown and errorHint keeps its previous text. Both branches stop the timer and
     * release the player.
     */
    private void playError(boolean hasCamera, String error) {
        loadingDialog.dismiss();
        hideVideoLoading();
        playerView.stop();
        playerView.release();
        presenter.stopTimer();
        if (hasNvr) layoutCol.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        iconNoCamera.setVisibility(View.VISIBLE);
        if (hasCamera) {
            errorHint.setText(error);
            layoutCameraHint.setVisibility(View.VISIBLE);
            layoutCameraDelete.setVisibility(View.GONE);
        } else {
            layoutCameraHint.setVisibility(View.GONE);
            layoutCameraDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String error) {
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        LogUtils.i("onError  播放异常喽");
        // Returning false on the tunnel path leaves the error unhandled here. On the local path,
        // the timeout is removed first so that the handler does not request the tunnel path a
        // second time.
        if (presenter.isTunnel()) return false;
        handler.removeMessages(PLAY_TIME_OUT);
        presenter.loadTunnelPlayPath();
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                showVideoLoading();
                break;
            case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                hideVideoLoading();
                break;
            // The first rendered frame both hides the spinner and starts the presenter timer.
            // Touch, error, pause and the end of the day stop that timer again.
            case IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                hideVideoLoading();
                presenter.startTimer();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onMenuMove(int position) {
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        LogUtils.i("onPrepared");
        // The timeout is cleared through the handler queue, on the same thread where PLAY_TIME_OUT
        // would be handled.
        handler.sendEmptyMessage(PLAY_PREPARED);
        loadingDialog.dismiss();
    }

    private float screenWidth;

    @Override
    public void onSeekComplete(IMediaPlayer mediaPlayer) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sarNum, int sarDen) {
        LogUtils.i(width + " ---- " + height + "  ----  " + sarNum + "  ----  " + sarDen);
        // Keeps the aspect ratio at full screen width. For example, 1920x1080 on a 1080 px wide
        // screen gives 1080 * (1080 / 1920) = 607 px. The cast below assumes the player's parent
        // is a FrameLayout.
        int plaHeight = (int) (height * (screenWidth / width));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        params.height = plaHeight;
        playerView.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_icon:
                // Request code 100 is the only one onActivityResult accepts. A placeholder is
                // passed when no comment exists yet.
                startActivityForResult(EditNameActivity.getStartIntent(this, "修改摄像头备注",
                        "摄像头备注", TextUtils.isEmpty(commentStr) ? "请填写备注" : commentStr,
                        "" + cameraId, gwid), 100);
                break;
            case R.id.camera_delete:
                mineDialog = new MineDialog.Builder(this).setMessage("确认删除摄像头")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mineDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Deletion runs only after confirmation. onDeleteCameraSuccess
                                // later dismisses the loading dialog and leaves the screen.
                                mineDialog.dismiss();
                                loadingDialog.setContent("删除中...");
                                loadingDialog.show();
                                presenter.deleteCamera(gwid, cameraId + "");
                            }
                        }).createTwoButtonDialog();
                mineDialog.show();
                break;
            case R.id.current_date:
                // pvTime exists only when the NVR flag was set in setUpView.
                pvTime.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadRTSPSuccess(String path) {
        // The date label is refreshed from the presenter before the new path starts playing.
        currentDate.setText(presenter.getCurrentDate());
        play(path);
    }

    @Override
    public void loadRTSPFailed(boolean hasCamera, String error) {
        playError(hasCamera, error);
    }

    @Override
    public void updatePlayTime(String time, int total) {
        // A total of 86400 seconds means the end of the selected day was reached. The position
        // resets to 0, the player is torn down, and "播放结束" is shown without the no-camera icon.
        // Any other total just moves the thumb, which in turn updates the time label.
        if (total == 24 * 60 * 60) {
            presenter.stopTimer();
            presenter.setCurrentTime(0, false);
            seekBar.setProgress(0);
            playerView.stop();
            playerView.release();
            loadingDialog.dismiss();
            hideVideoLoading();
            errorHint.setText("播放结束");
            iconNoCamera.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
            layoutCameraDelete.setVisibility(View.GONE);
            layoutCameraHint.setVisibility(View.VISIBLE);
        } else {
            seekBar.setProgress(total);
        }
    }

    @Override
    public void onLoadDetailsSuccess(CameraBean bean) {
        getTitleView().setText(TextUtils.isEmpty(bean.comment) ? bean.ip_addr : bean.comment);
        // Any hasBelong value other than 1 shows the standalone info panel. A value of 1 shows the
        // owning NVR's title, its online/total counts, and a two-column grid of its cameras
        // starting at page 1.
        if (bean.hasBelong != 1) {
            layout_no_nvr.setVisibility(View.VISIBLE);
            layout_has_nvr.setVisibility(View.GONE);
            ip.setText(MessageFormat.format("IP：{0}", bean.ip_addr));
            comment.setText(MessageFormat.format("备注：{0}", bean.comment));
            model.setText(MessageFormat.format("型号：{0}", bean.name));
            brand.setText(MessageFormat.format("品牌：{0}", bean.vendor));
            version.setText(MessageFormat.format("软件版本：{0}", bean.version));
            offlineTime.setText(MessageFormat.format("最近离线时间：{0}", bean.getLast_time()));
        } else {
            nvrTitle.setText(MessageFormat.format("所属NVR：{0}", TextUtils.isEmpty(bean.belong.comment) ? bean.belong.ip_addr : bean.belong.comment));
            cameraCount.setText(MessageFormat.format("摄像头列表（{0}/{1}）", bean.belong.camera_online, bean.belong.camera_count));
            layout_no_nvr.setVisibility(View.GONE);
            layout_has_nvr.setVisibility(View.VISIBLE);
            adapter = new NvrCameraListAdapter();
            adapter.setCurrentId(bean.camera_id);
            adapter.setOnItemClickListener(new NvrCameraListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CameraBean cameraBean, int position) {
                    // Tapping the current camera does nothing. Otherwise the new id and serial go
                    // to the presenter and the adapter, and playback restarts in whichever mode
                    // the label currently shows.
                    if (cameraId == cameraBean.camera_id) return;
                    cameraId = (int) cameraBean.camera_id;
                    seno = cameraBean.serialno;
                    presenter.setSeno(seno);
                    presenter.setCameraId(cameraId);
                    adapter.setCurrentId(cameraId);
                    mLoadMoreWrapper.notifyDataSetChanged();
                    // The mode is read back from the label text that onSeekChange sets, where "实时"
                    // means live.
                    boolean isLiveText = getText(realTimeText).equals("实时");
                    onSeekChange(isLiveText, isLiveText ? 0 : seekBar.getProgress());
                }
            });
            mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            rlv.setLayoutManager(new GridLayoutManager(this, 2));
            rlv.setAdapter(mLoadMoreWrapper);
            // Kept so the load-more listener can request further pages for the same NVR.
            belongSerialNo = bean.belong.serialno;
            presenter.loadCameraList(page, belongSerialNo);
        }
    }

    @Override
    public void onDeleteCameraSuccess() {
        loadingDialog.dismiss();
        onBackPressed();
    }

    @Override
    public void onLoadCameraListSuccess(List<CameraBean> list) {
        // Clearing the flag lets the load-more listener send its next request.
        if (isLoadMore) {
            isLoadMore = false;
        }
        // An empty first page hides the grid entirely and leaves page at 1.
        if (page == 1 && (list == null || list.isEmpty())) {
            rlv.setVisibility(View.GONE);
            return;
        }
        rlv.setVisibility(View.VISIBLE);
        if (list != null && !list.isEmpty()) {
            if (page == 1) {
                adapter.setCameraList(list);
            } else {
                adapter.addCameraList(list);
            }
            // Pages hold up to 15 items. Fifteen items advance page to 2 and keep load-more on,
            // while seven items mark the list complete and detach the listener.
            if (list.size() < 15) {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
            return;
        }
        // An empty later page also ends paging, without advancing page.
        mLoadMoreWrapper.showLoadComplete();
        mLoadMoreWrapper.setOnLoadListener(null);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    private TimePickerView pvTime;

    private String belongSerialNo;

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The picker reaches back 90 days. The L suffix keeps 7,776,000,000 ms from overflowing
        // int arithmetic.
        selectedDate.setTime(new Date(System.currentTimeMillis() - 90 * 24 * 3600 * 1000L));
        Calendar endDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen day goes to the presenter, and playback restarts in playback mode at
                // the same second of that day.
                currentDate.setText(presenter.setCurrentDate(date));

                onSeekChange(false, seekBar.getProgress());

            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setTitleText("选择时间")
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))//设置选中项文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // Overrides the builder's start date so that today is preselected.
        pvTime.setDate(endDate);

        // Places the picker dialog full width at the bottom of the screen with a half dim behind
        // it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 that carries data is applied.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK) return;
        if (data == null) return;
        commentStr = data.getStringExtra("comment");
        // An empty comment falls back to the IP, as in setUpView. Otherwise the title changes, and
        // the first grid entry with the current id gets the new comment and is redrawn.
        if (TextUtils.isEmpty(commentStr)) getTitleView().setText(ipAttr);
        else {
            getTitleView().setText(commentStr);
            if (adapter == null || adapter.getCameraList() == null) return;
            for (int i = 0; i < adapter.getCameraList().size(); i++) {
                if (adapter.getCameraList().get(i).camera_id == cameraId) {
                    adapter.getCameraList().get(i).comment = commentStr;
                    mLoadMoreWrapper.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is torn down only if it was running. A screen that is still loading or already
        // showing an error will not auto-restart.
        if (playerView.isPlaying()) {
            playerView.stop();
            playerView.release();
            presenter.stopTimer();
            autoRestart = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("重新开始 = " + autoRestart);
        if (autoRestart) {
            autoRestart = false;
            // Restarts in the same mode as before the pause, reusing the thumb position for
            // playback.
            boolean isLiveText = getText(realTimeText).equals("实时");
            onSeekChange(isLiveText, isLiveText ? 0 : seekBar.getProgress());
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.i("关闭了");
        // Pending messages and the delayed load Runnable are dropped first, so neither can touch
        // the player after it is released.
        handler.removeCallbacksAndMessages(null);
        presenter.detachView();
        playerView.stop();
        playerView.release();
        super.onDestroy();
    }


    /**
     * page is the next page to request and only advances after a non-empty result. isLoadMore
     * blocks a second request while one is outstanding.
     */
    private int page = 1;
    private boolean isLoadMore, isTimeOut;
    private NvrCameraListAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    private MineDialog mineDialog;

    /**
     * Exactly one of these two layouts is made visible by onLoadDetailsSuccess.
     */
    @BindView(R.id.layout_has_nvr)
    View layout_has_nvr;
    @BindView(R.id.layout_no_nvr)
    View layout_no_nvr;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.brand)
    TextView brand;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.offline_time)
    TextView offlineTime;
    @BindView(R.id.comment)
    TextView comment;

    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {

        @Override
        public void onLoadMore() {
            // Repeated triggers are ignored until onLoadCameraListSuccess clears the flag. After
            // the last page, the wrapper no longer holds this listener.
            if (isLoadMore) return;
            isLoadMore = true;
            //加载更多
            presenter.loadCameraList(page, belongSerialNo);
        }

        @Override
        public void onRetry() {
        }
    };

}
