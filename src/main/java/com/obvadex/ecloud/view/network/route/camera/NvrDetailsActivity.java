/*
 * Shows one NVR's details and a paged grid of its cameras. `init` reads the launch extras and
 * configures the presenter, and `setUpData` asks it for details. `onLoadDetailsSuccess` fills the
 * header, keeps the bean, hands the serial number to the presenter and then requests the camera
 * list. `onLoadCameraListSuccess` fills the adapter page by page through the `LoadMoreWrapper`.
 * EventBus delete events remove cards, and the title-bar icon edits the NVR comment, with the
 * result applied in `onActivityResult`.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.List;

public class NvrDetailsActivity extends TitleActivity implements CameraDetailsView {

    @BindView(R.id.model)
    TextView model;

    @BindView(R.id.brand)
    TextView brand;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.offline_time)
    TextView offlineTime;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.camera_count)
    TextView cameraCount;

    @BindView(R.id.ip)
    TextView ip;

    @BindView(R.id.comment)
    TextView comment;

    @BindView(R.id.layout_loading)
    View layoutLoading;

    @BindView(R.id.layout_no_message)
    View layoutNoMessage;

    CameraBean bean;

    private CameraDetailsPresenter presenter;

    private String gwid;
    private String ipAttr;
    private String commentStr;

    private int cameraId;

    private NvrCameraListAdapter adapter;

    private boolean isLoadMore;

    private int page = 1;

    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * The isLoadMore flag stops a second request while one is running; it is cleared in
     * onLoadCameraListSuccess. A load here goes through setUpData, so details are fetched again,
     * and their success handler then requests the camera list with the current page.
     */
    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {

        @Override
        public void onLoadMore() {
            if(!isLoadMore){
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {
        }
    };


    /**
     * The extra keys written here must match the keys read in init.
     */
    public static void start(Activity activity,String gwid ,int id,String comment,String ip){
        Intent intent = new Intent(activity,NvrDetailsActivity.class);
        intent.putExtra("gwid",gwid);
        intent.putExtra("id",id);
        intent.putExtra("ip",ip);
        intent.putExtra("comment",comment);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_nvr_details;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        presenter = new CameraDetailsPresenter();
        presenter.attachView(this);

        gwid = getIntent().getStringExtra("gwid");
        commentStr = getIntent().getStringExtra("comment");
        ipAttr = getIntent().getStringExtra("ip");
        // The id falls back to 0 when the extra is missing.
        cameraId = getIntent().getIntExtra("id",0);

        presenter.setGwid(gwid);
        presenter.setCameraId(cameraId);
    }

    @Override
    protected void setUpView() {
        // The IP is used as the title until a non-empty comment is known.
        getTitleView().setText(TextUtils.isEmpty(commentStr) ? ipAttr :commentStr);
        getRightIcon().setOnClickListener(this);

        adapter = new NvrCameraListAdapter();
        adapter.setOnItemClickListener(new NvrCameraListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CameraBean bean, int position) {
                // Opens the tapped camera; camera_id is narrowed to int and hasBelong is turned
                // into a boolean that is true only for 1.
                CameraDetailsActivity.start(NvrDetailsActivity.this, gwid, bean.serialno, (int) bean.camera_id,
                        bean.comment, bean.ip_addr, bean.hasBelong == 1);
            }
        });
        // The RecyclerView gets the wrapper, not the adapter, so refreshes elsewhere in this class
        // go to the wrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(this,adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        // Two columns of camera cards.
        rlv.setLayoutManager(new GridLayoutManager(this,2));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    @Override
    protected void setUpData() {
        presenter.loadDetails();
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Runs on the main thread because it touches the adapter and views. A delete event carries the
     * camera id in body, cast to int, and the card is removed before the list is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean){
        if (bean.id == EventBusConstant.ON_DELETE_CAMERA){
            //删除摄像头
            int id = (int) bean.body;
            adapter.deleteCamera(id);
            LogUtils.i("删除的摄像头id = " + id);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Request code 100 is matched in onActivityResult. The bean used here is assigned in
        // onLoadDetailsSuccess, which is also where this icon is made visible. The hint text is
        // used when the comment is empty.
        if (id == R.id.right_icon){
            startActivityForResult(EditNameActivity.getStartIntent(this,"修改NVR备注","NVR备注", TextUtils.isEmpty(bean.comment) ? "请填写备注" : bean.comment,""+cameraId,gwid),100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent or empty comment leaves everything unchanged; otherwise the title, the
        // stored bean and the comment label all take the new text.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            if (data == null){
                return;
            }
            String s = data.getStringExtra("comment");
            if (TextUtils.isEmpty(s)){
                return;
            }
            getTitleView().setText(s);
            bean.comment = s;
            comment.setText(MessageFormat.format("备注：{0}",s));
        }
    }

    @Override
    public void onFailed(String err) {

    }

    @Override
    public void loadRTSPSuccess(String url) {

    }

    @Override
    public void loadRTSPFailed(boolean isVip, String err) {

    }

    @Override
    public void onLoadDetailsSuccess(CameraBean bean) {
        // The edit icon appears only once a bean exists for the click handler to read.
        getRightIcon().setVisibility(View.VISIBLE);
        this.bean = bean;
        getTitleView().setText(TextUtils.isEmpty(bean.comment) ? bean.ip_addr : bean.comment);
        ip.setText(MessageFormat.format("IP：{0}",bean.ip_addr));
        comment.setText(MessageFormat.format("备注：{0}",bean.comment));
        model.setText(MessageFormat.format("型号：{0}",bean.name));
        brand.setText(MessageFormat.format("品牌：{0}",bean.vendor));
        version.setText(MessageFormat.format("软件版本：{0}",bean.version));
        offlineTime.setText(MessageFormat.format("最近离线时间：{0}",bean.getLast_time()));
        cameraCount.setText(MessageFormat.format("摄像头列表（{0}/{1}）",bean.camera_online,bean.camera_count));

        // The serial number must reach the presenter before loadCameraList is called.
        presenter.setSeno(bean.serialno);
        // A camera_count of 0 skips the list request and shows the empty layout directly.
        if (bean.camera_count != 0){
            presenter.loadCameraList(page);
        }else {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }

        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteCameraSuccess() {

    }

    @Override
    public void onLoadCameraListSuccess(List<CameraBean> list) {
        layoutLoading.setVisibility(View.GONE);

        // Clears the in-flight flag so the next scroll to the end can load again.
        if (isLoadMore){
            isLoadMore = false;
        }

        // Only an empty first page means there are no cameras; an empty later page just ends
        // paging in the inner else.
        if (page == 1 && (list == null || list.isEmpty())){
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);

            if (list != null && !list.isEmpty()){
                if (page == 1){
                    adapter.setCameraList(list);
                }else {
                    adapter.addCameraList(list);
                }
                // Fewer than 15 items marks the last page: for example, 15 cameras on page 1 keep
                // the listener and move page to 2, while 7 show load complete and remove the
                // listener, so no further requests are made.
                if (list.size() < 15){
                    mLoadMoreWrapper.showLoadComplete();
                    mLoadMoreWrapper.setOnLoadListener(null);
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                // The page advances only when items arrived, so the next request asks for the
                // following page.
                page++;
            }else {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void updatePlayTime(String time, int playTime) {

    }
}
