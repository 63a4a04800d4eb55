/*
 * Shows the summary of a finished debugging test, taken from a TestingBean in the intent, and lets
 * the user share it as an image or upload it with a site photo. init builds the helpers and
 * presenter, setUpView fills the summary and two per-point lists, and the first tap on the share
 * icon renders every point's detail panel into bitmaps. Upload runs through a confirmation dialog,
 * a camera or gallery pick, and onActivityResult, which snapshots the summary and hands both files
 * to the presenter. Success marks the record uploaded in the database and broadcasts a history
 * refresh.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.MapBean;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.repository.SaveTestMap;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.util.ShareUtil;
import com.obvadex.ecloud.util.StorageUtil;
import com.obvadex.ecloud.view.tool.testing.DetectionResultActivity;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MenuWindow;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.PicWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementing TestingResultView lets the presenter report back through uploadResultSuccess and
 * onFailed.
 */
public class TestingResultActivity extends TitleActivity implements View.OnClickListener,TestingResultView{

    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.project_name)
    TextView project_name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;

    @BindView(R.id.wifi_name)
    TextView wifiName;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.detection_result)
    TextView detectionResult;
    /**
     * Summary layout that is captured as a bitmap both for sharing and for the uploaded result
     * map.
     */
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.map_img)
    ImageView map_img;
    @BindView(R.id.project_time)
    TextView projectTime;
    @BindView(R.id.solution)
    TextView solution;

    @BindView(R.id.speed_result)
    TextView speedResult;
    @BindView(R.id.down_speed)
    TextView downSpeed;
    @BindView(R.id.up_speed)
    TextView upSpeed;
    @BindView(R.id.network_conn_result)
    TextView networkConnResult;
    @BindView(R.id.baiduPacketoss)
    TextView baiduPacketoss;
    @BindView(R.id.baiduAverageDelay)
    TextView baiduAverageDelay;
    @BindView(R.id.DNSPacketLoss)
    TextView DNSPacketLoss;
    @BindView(R.id.DNSAverageDelay)
    TextView DNSAverageDelay;
    @BindView(R.id.webPageResult)
    TextView webPageResult;
    @BindView(R.id.webPageAccess)
    TextView webPageAccess;
    @BindView(R.id.webPageAllTime)
    TextView webPageAllTime;
    @BindView(R.id.dns_1)
    TextView dns1;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.gatewayPacketLoss)
    TextView gatewayPacketLoss;
    @BindView(R.id.gatewayAverageDelay)
    TextView gatewayAverageDelay;

    @BindView(R.id.wifi_name_1)
    TextView wifi_name_1;
    @BindView(R.id.terminal_type)
    TextView terminalType;
    @BindView(R.id.extranet_ip)
    TextView extranetIp;
    @BindView(R.id.intranet_ip)
    TextView intranetIp;
    @BindView(R.id.dns)
    TextView dns;

    @BindView(R.id.signal_intensity)
    TextView signalIntensity;
    @BindView(R.id.interfere)
    TextView interfere;
    @BindView(R.id.serious_interfere)
    TextView seriousInterfere;
    @BindView(R.id.interfere_result)
    TextView interfereResult;
    @BindView(R.id.signal_intensity_result)
    TextView signalIntensityResult;

    @BindView(R.id.encryption)
    TextView encryption;
    @BindView(R.id.safetyDetectionResult)
    TextView safetyDetectionResult;

    /**
     * Two-column grid of per-point snapshots, filled on the first tap of the share icon.
     */
    @BindView(R.id.result_bitmap)
    RecyclerView result_bitmap;
    /**
     * Detail panel that initResult refills for one point at a time; it is snapshotted after each
     * fill.
     */
    @BindView(R.id.layout_result)
    RelativeLayout layout_result;
    @BindView(R.id.uploadResult)
    TextView uploadResult;

    private ResultBitmapAdapter resultBitmapAdapter;

    /**
     * Per-point snapshots of layout_result paired with point numbers; the list is created in
     * setUpView and appended to only on the first share tap.
     */
    private List<MapBean> list;



    private TestingResultAdapter adapter;

    /**
     * Test record from the intent. The upload flow sets its upload flag, result-map path and id,
     * then writes it back to the database.
     */
    private TestingBean bean;

    private ShareUtil shareUtil;

    private TestingResultPresenter presenter;

    private AlertDialog dialog;
    private DbManger dbManger;
    private PicWindow picWindow;
    /**
     * Destination of the camera capture, set in toCamera and uploaded when the camera result
     * arrives.
     */
    private File photoFile;
    private Uri photoUri;
    private MenuWindow window;

    private TestResultAdapter testResultAdapter;
    @BindView(R.id.pointResult)
    RecyclerView pointResult;

    /**
     * Stores the bean under the same "test_bean" key that init reads with getSerializableExtra, so
     * the two keys must stay in step.
     */
    public static Intent getStartIntent(Context context, TestingBean bean){
        Intent intent = new Intent(context,TestingResultActivity.class);
        intent.putExtra("test_bean",bean);
        return intent;
    }


    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_testing_result;
    }

    @Override
    protected void init() {
        shareUtil = ShareUtil.getInstance();
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        dbManger = DbManger.getInstance(this);
        picWindow = new PicWindow(this, picListener);
        presenter = new TestingResultPresenter();
        // attachView connects the presenter to this activity for the upload callbacks; onDestroy
        // detaches it again.
        presenter.attachView(this);

        bean = (TestingBean) getIntent().getSerializableExtra("test_bean");

        adapter = new TestingResultAdapter();
        adapter.setList(bean.getList());
        // Tapping a point row opens the detailed detection result for that point.
        adapter.setOnItemClickListener(new TestingResultAdapter.OnItemClickListener() {
            @Override
            public void onClick(WiFiTestResult result) {
                startActivity(DetectionResultActivity.getStartIntent(TestingResultActivity.this,result));
            }
        });
        initWindow();
    }

    /**
     * Position 0 calls wechatShareToSceneSession and position 1 calls sharedToDD, each with a new
     * snapshot of layout. A false return from sharedToDD shows an error asking the user to install
     * the app.
     */
    private void initWindow(){
        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getSharedMenuList());
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position){
                    case 0:
                        // The bitmap is taken at the moment of the tap, so it matches the layout
                        // as currently drawn.
                        shareUtil.wechatShareToSceneSession(loadBitmapFromView(layout));
                        break;
                    case 1:
                        if(!shareUtil.sharedToDD(loadBitmapFromView(layout))){
                            Alerter.createError(TestingResultActivity.this).setText(R.string.please_install_the_nails_and_re_share).show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // The right title icon acts as the share button; its clicks go to onClick.
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.image_shared);

        getTitleView().setText(bean.getName());

        projectTime.setText(bean.getTime());
        // map_img and map both decode the same stored map file. decodeFile returns null when the
        // file cannot be decoded, which leaves the image empty.
        map_img.setImageBitmap(BitmapFactory.decodeFile(bean.getMapLocation()));

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        uploadResult.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);


        // The list is created here but filled only by the share-icon branch of onClick.
        list = new ArrayList<>();
        project_name.setText(" · 项目："+bean.getName());
        time.setText(" · 完成时间："+bean.getTime());
        // bean.getResult() is shown as the overall result and labelled as the average over all
        // points.
        result.setText(" · 综合测试结果："+bean.getResult()+"，各点总和的平均值");
        map.setImageBitmap(BitmapFactory.decodeFile(bean.getMapLocation()));

        // This adapter and the clickable list adapter share the same bean.getList() instance.
        testResultAdapter = new TestResultAdapter();
        testResultAdapter.setList(bean.getList());
        pointResult.setLayoutManager(new LinearLayoutManager(this));
        pointResult.setAdapter(testResultAdapter);
    }

    /**
     * Writes one point's full detail into the layout_result views and overwrites whatever point
     * was there before. onClick calls it once per point, just before each snapshot.
     */
    private void initResult(WiFiTestResult bean){

        wifiName.setText(bean.getWifiName());
        score.setText(bean.getScore());
        detectionResult.setText("综合检测结果："+bean.getResult());

        solution.setVisibility(TextUtils.isEmpty(bean.getSolution())?View.GONE:View.VISIBLE);
        // A null or empty solution hides the line; otherwise the line is shown with a label in
        // front.
        if(TextUtils.isEmpty(bean.getSolution())){
            solution.setVisibility(View.GONE);
        }else{
            solution.setVisibility(View.VISIBLE);
            solution.setText("解决办法："+bean.getSolution());
        }

        wifi_name_1.setText(bean.getWifiName());
        terminalType.setText(bean.getTerminalType());
        extranetIp.setText(bean.getExtranetIp());
        intranetIp.setText(bean.getIntranetIp());
        dns.setText(bean.getDns());

        // Units are appended here, so the bean holds bare numbers. For example, -55 is shown as
        // -55dBm and 3 interferers as 3个.
        signalIntensity.setText(bean.getSignalIntensity()+"dBm");
        seriousInterfere.setText(bean.getSeriousInterfere()+"个");
        interfere.setText(bean.getInterfere()+"个");

        interfereResult.setText(bean.getInterfereResult());
        speedResult.setText(bean.getSpeedResult());
        signalIntensityResult.setText(bean.getSignalIntensityResult());

        downSpeed.setText(bean.getDownSpeed());
        upSpeed.setText(bean.getUpSpeed());
        networkConnResult.setText(bean.getNetworkConnResult());

        baiduPacketoss.setText(bean.getBaiduPacketLoss());
        baiduAverageDelay.setText(bean.getBaiduAverageDelay()+"ms");
        // The same DNS value appears in the device info block and in the DNS test row.
        dns1.setText(bean.getDns());
        DNSPacketLoss.setText(bean.getDNSPacketLoss());
        DNSAverageDelay.setText(bean.getDNSAverageDelay()+"ms");
        gateway.setText(bean.getGateway());
        gatewayPacketLoss.setText(bean.getGatewayPacketLoss());
        gatewayAverageDelay.setText(bean.getGatewayAverageDelay()+"ms");

        webPageResult.setText(bean.getWebPageResult());
        webPageAccess.setText(bean.getWebPageAccess()+"%");
        webPageAllTime.setText(bean.getWebPageAllTime()+"ms");

        safetyDetectionResult.setText(bean.getSafetyDetectionResult());
        encryption.setText(bean.getEncryption());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right_icon:
                // resultBitmapAdapter also serves as a done flag. The snapshots are built only on
                // the first tap, and later taps reuse them.
                if(resultBitmapAdapter == null){
                    for(int i = 0; i < bean.getList().size(); i++){
                        // Each pass refills layout_result with point i and snapshots it straight
                        // away. This order matters because the views hold only one point at a
                        // time; with three points, list ends with three MapBeans in list order.
                        initResult(bean.getList().get(i));
                        list.add(new MapBean(bean.getList().get(i).getPointNumber(),getViewBitmap(layout_result)));
                    }
                    resultBitmapAdapter = new ResultBitmapAdapter(list);
                    result_bitmap.setLayoutManager(new GridLayoutManager(this,2));
                    result_bitmap.setAdapter(resultBitmapAdapter);
                }
                window.showAsDropDown(getRightIcon());
                break;
            case R.id.uploadResult:

                // An upload flag of 0 means the record has not been uploaded. uploadResultSuccess
                // sets it to 1, after which this button only shows an error.
                if(bean.getIsUpload() == 0){
                    messageDialog = new MineDialog.Builder(this)
                            .setMessage(getString(R.string.please_upload_a_photo_of_the_site_after_the_end_of_the_distribution))
                            .setFoce(true)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.upload), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed before the camera or gallery picker
                                    // window opens.
                                    messageDialog.dismiss();
                                    picWindow.show();
                                }
                            }).createTwoButtonDialog();
                    messageDialog.show();
                }else{
                    Alerter.createError(this).setText(R.string.the_result_has_been_uploaded_please_do_not_submit_again).show();
                }

                break;
        }
    }



    private MineDialog messageDialog;
    private PicWindow.Listener picListener = new PicWindow.Listener() {
        @Override
        public void toGallery() {
            Intent intent;
            // Request code 512 marks a gallery pick in onActivityResult.
            intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 512);
        }

        @Override
        public void toCamera() {
            Intent intent;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Photos go into a folder under the external storage root. mkdir creates only that
            // single level if it is missing.
            String path = Environment.getExternalStorageDirectory() + File.separator + "telrotec";
            File rootPath = new File(path);
            if (!rootPath.exists()) {
                rootPath.mkdir();
            }
            // A millisecond timestamp names each photo, so successive captures write to different
            // files.
            photoFile = new File(path, System.currentTimeMillis() + ".jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(TestingResultActivity.this, "com.obvadex.ecloud.fileprovider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 256 marks a camera capture. The image is written to photoFile rather
            // than returned in the result intent.
            startActivityForResult(intent, 256);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing here, so the picker window stays open.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 256:
                    picWindow.dismiss();
                    dialog.show();

                    // The summary layout is saved as an image named by the current time, and its
                    // path is stored on the bean. That path is read back at once for the upload,
                    // so saveImage must return a usable file path.
                    bean.setResultMapLocation(SaveTestMap.getInstance().saveImage(loadBitmapFromView(layout),""+new Date().getTime()));
                    presenter.uploadResult(bean,new File(bean.getResultMapLocation()),photoFile);
                    break;
                case 512:
                    picWindow.dismiss();
                    dialog.show();
                    bean.setResultMapLocation(SaveTestMap.getInstance().saveImage(loadBitmapFromView(layout),""+new Date().getTime()));
                    // The gallery URI is converted to a file. uri2File returns null if the cache
                    // copy fails, and that null is passed to the presenter unchanged.
                    presenter.uploadResult(bean,new File(bean.getResultMapLocation()),uri2File(data.getData()));
                    break;
            }
        }
    }

    /**
     * Resolves a gallery content URI to a file path through the MediaStore DATA column.
     * managedQuery ties the cursor's lifetime to this activity. When no readable path is found,
     * the content is copied to a file in the cache directory.
     */
    private File uri2File(Uri uri) {
        String img_path = null;
        try {
            Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA},null, null, null);
            // A null cursor or a missing column gives -1, which skips straight to the copy
            // fallback.
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) {
                img_path = cursor.getString(column_index);
            }
        } catch (Exception e) {
            img_path = null;
        }
        // A path is used only if that file can be read directly. Otherwise, as with a missing DATA
        // value, the content is copied.
        if (img_path != null && new File(img_path).canRead()) {
            return new File(img_path);
        }
        return copyUriToCache(uri);
    }

    /**
     * Copies the URI's content in 8192-byte chunks into a timestamp-named file in the cache
     * directory and returns it, or returns null if opening, reading or writing throws. For a
     * 20000-byte image the loop writes 8192, 8192 and then 3616 bytes.
     */
    private File copyUriToCache(Uri uri) {
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            return null;
        }
        return file;
    }

    /**
     * 加载layout为bitmap
     */
    private Bitmap loadBitmapFromView(View v) {
        // Draws the view onto an ARGB_8888 bitmap of its current size. The white fill shows behind
        // transparent areas, and the translate cancels the view's scroll so its visible content
        // starts at the origin. The view must already be laid out, because createBitmap rejects a
        // zero width or height.
        if (v == null) {
            return null;
        }

        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.drawColor(Color.WHITE);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return screenshot;
    }

    @Override
    public void uploadResultSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.upload_success).show();

        // The upload flag is set on the in-memory bean. The row id is then found by matching the
        // completion time against each stored debugging record; the first equal time wins, and if
        // none matches the id is left unchanged before updateDebugging runs.
        bean.setIsUpload(1);
        for(TestingBean bean : dbManger.queryDebugging()){
            if(bean.getTime().equals(this.bean.getTime())){
                this.bean.setId(bean.getId());
                break;
            }
        }
        dbManger.updateDebugging(bean);

        // Posts UPDATE_HISTORY_LIST on the default EventBus so that subscribers can reload their
        // history list.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_HISTORY_LIST));

    }

    @Override
    public void onFailed(String msg) {
        // The loading dialog opened in onActivityResult is closed before the error message is
        // shown.
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // The share menu is closed if it is still showing, and the presenter is detached before
        // the activity itself is destroyed.
        if(window.isShowing())
            window.dismiss();
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * 将View保存为图片
     */
    private Bitmap getViewBitmap(View v) {
        // Performs the same capture as loadBitmapFromView but without the white fill, so
        // transparent areas stay transparent. Each bitmap is also written to the share path as a
        // PNG.
        if (v == null) {
            return null;
        }

        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        writeFileToSdCard(screenshot);
        return screenshot;
    }

    /**
     * 将bitmap存入SDCard
     */
    private void writeFileToSdCard(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // Every call writes to the same StorageUtil path, so each snapshot replaces the
                // previous one there. The quality value of 100 has no effect for PNG.
                File file = new File(StorageUtil.getFileSharePath());
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {

            }
        }
    }

}
