/*
 * Form screen for joining bandwidth on one gateway id. On setup it asks the presenter for the disk
 * size, fills the region list from the bundled province.json asset on a background thread, and
 * builds fixed lists of operator and bandwidth choices. A single CheckWindow is reused for all
 * four pickers, and windowType records which list it currently holds so that a pick is written to
 * the matching TextView. Upload bandwidth times line count is kept in the total field, and submit
 * gathers every field into presenter.joinBandWidth, whose results come back through the
 * JoinBandWidth callbacks that close the loading dialog.
 */
package com.obvadex.ecloud.view.user.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.JsonBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 加入恒星
 */
public class JoinBandWidthActivity extends TitleActivity implements JoinBandWidth {


    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.layout_address)
    LinearLayout layout_address;
    @BindView(R.id.isp)
    TextView isp;
    @BindView(R.id.layout_isp)
    LinearLayout layout_isp;
    @BindView(R.id.box)
    ShSwitchView box;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.layout_upload)
    LinearLayout layout_upload;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.layout_download)
    LinearLayout layout_download;
    @BindView(R.id.line_count)
    EditText line_count;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.layout_all)
    LinearLayout layout_all;
    /**
     * Shows the disk size as a number followed by G, set by onLoadDIsk; submit strips the last
     * character to get the number back.
     */
    @BindView(R.id.disk)
    TextView disk;   //磁盘空间
    @BindView(R.id.submit)
    TextView submit;
    /**
     * One picker shared by the region, operator, upload and download rows; its title and list
     * follow windowType.
     */
    private CheckWindow window;
    /**
     * Names the list the window currently holds: city, isp, upload or download. Starting empty
     * makes the first open of any picker load its list.
     */
    private String windowType = "";
    /**
     * Assigned and filled on the worker thread started by initWindow, not on the UI thread.
     */
    private List<CheckBean> cityList;
    private List<CheckBean> ispList;
    private List<CheckBean> uploadList;
    private List<CheckBean> downloadList;
    private LoadingDialog loading;
    private JoinBandWidthPresenter presenter;
    /**
     * Gateway id read from the intent extra and sent with both the disk-size and join requests.
     */
    private String gwid;


    /**
     * Launches the screen with the gateway id under the "gwid" extra that setUpView reads back.
     */
    public static void start(Activity activity, String gwid) {
        Intent intent = new Intent(activity, JoinBandWidthActivity.class);
        intent.putExtra("gwid", gwid);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_join_bandwidth;
    }

    @Override
    protected void setUpView() {
        gwid = getIntent().getStringExtra("gwid");
        loading = new LoadingDialog(this);
        loading.setContent(getString(R.string.loading));
        presenter = new JoinBandWidthPresenter();
        // Attached before the first request is sent; onDestroy detaches it.
        presenter.attachView(this);
        // The disk-size request is enqueued before the dialog shows; onLoadDIsk or onFailed
        // dismisses the dialog.
        presenter.getApplyDisk(gwid);
        loading.show();
        loading.setContent("上传中...");
        getTitleView().setText("加入恒星");
        initWindow();
        initListener();
    }

    /**
     * Parses the JSON array text one element at a time with Gson. Any exception, including a
     * non-object element, stops parsing, and the beans gathered so far are returned, so bad or
     * empty input gives a shorter or empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Reads an asset file line by line into one string with the line breaks dropped. A read error
     * leaves whatever was read so far, which may be empty.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader, and with it the asset stream, even when a read
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the region choices from the names in province.json.
     */
    private void initJsonData() {//解析数据
        ArrayList<JsonBean> options1Items = parseData(getJson(this, "province.json"));
        cityList = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            String address = options1Items.get(i).getName();
            // Drops a trailing 省 or 市 character, so a name of four characters that ends in 市 is
            // shown as three.
            if (address.endsWith("省") || address.endsWith("市")) {
                address = address.substring(0, address.length() - 1);
            }
            cityList.add(new CheckBean(address));
        }
        // The first region starts selected, so the parsed list must have at least one entry or
        // get(0) throws.
        cityList.get(0).setSelect(true);
    }


    private void initWindow() {
        // Asset reading and parsing run off the UI thread, while the operator and bandwidth lists
        // below are built synchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
        ispList = new ArrayList<>();
        ispList.add(new CheckBean("电信"));
        ispList.add(new CheckBean("移动"));
        ispList.add(new CheckBean("联通"));
        // The first operator starts selected.
        ispList.get(0).setSelect(true);

        uploadList = new ArrayList<>();
        downloadList = new ArrayList<>();

        // Upload and download offer the same sixteen values, 40 to 1000, as text. The upload
        // values must be integers because they are parsed to compute the total.
        uploadList.add(new CheckBean("40"));
        uploadList.add(new CheckBean("50"));
        uploadList.add(new CheckBean("60"));
        uploadList.add(new CheckBean("70"));
        uploadList.add(new CheckBean("80"));
        uploadList.add(new CheckBean("90"));
        uploadList.add(new CheckBean("100"));
        uploadList.add(new CheckBean("150"));
        uploadList.add(new CheckBean("200"));
        uploadList.add(new CheckBean("250"));
        uploadList.add(new CheckBean("300"));
        uploadList.add(new CheckBean("350"));
        uploadList.add(new CheckBean("400"));
        uploadList.add(new CheckBean("450"));
        uploadList.add(new CheckBean("500"));
        uploadList.add(new CheckBean("1000"));


        downloadList.add(new CheckBean("40"));
        downloadList.add(new CheckBean("50"));
        downloadList.add(new CheckBean("60"));
        downloadList.add(new CheckBean("70"));
        downloadList.add(new CheckBean("80"));
        downloadList.add(new CheckBean("90"));
        downloadList.add(new CheckBean("100"));
        downloadList.add(new CheckBean("150"));
        downloadList.add(new CheckBean("200"));
        downloadList.add(new CheckBean("250"));
        downloadList.add(new CheckBean("300"));
        downloadList.add(new CheckBean("350"));
        downloadList.add(new CheckBean("400"));
        downloadList.add(new CheckBean("450"));
        downloadList.add(new CheckBean("500"));
        downloadList.add(new CheckBean("1000"));

        // Each bandwidth list starts with its first value, 40, selected.
        uploadList.get(0).setSelect(true);
        downloadList.get(0).setSelect(true);

        // A single listener serves every picker, and windowType decides which field receives the
        // chosen name.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                switch (windowType) {
                    case "city":
                        address.setText(name);
                        break;
                    case "isp":
                        isp.setText(name);
                        break;
                    case "upload":
                        upload.setText(name);
                        // Picking an upload value refreshes the total only when a line count has
                        // been entered; for example, 50 with 4 lines gives 200.
                        if (!TextUtils.isEmpty(getText(line_count))) {
                            all.setText((Integer.parseInt(name) * Integer.parseInt(getText(line_count))) + "");
                        }
                        break;
                    case "download":
                        // The download value only fills its own field and does not affect the
                        // total.
                        download.setText(name);
                        break;
                }
            }
        });
    }

    /**
     * Routes the picker rows and the submit button to onClick, and keeps the total in step with
     * line count edits.
     */
    private void initListener() {
        layout_address.setOnClickListener(this);
        layout_isp.setOnClickListener(this);
        layout_upload.setOnClickListener(this);
        layout_download.setOnClickListener(this);
        layout_all.setOnClickListener(this);
        submit.setOnClickListener(this);
        line_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the line count. An empty field leaves the last total in
                // place, and otherwise upload times lines is shown, for example 100 and 3 giving
                // 300. The upload field must hold an integer for parseInt to succeed.
                String linecount = getText(line_count);
                if (TextUtils.isEmpty(linecount)) {
                    return;
                }
                int ll = Integer.parseInt(getText(upload));
                int lc = Integer.parseInt(linecount);
                all.setText((ll * lc) + "");
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_address:
                // The title and list are swapped only when a different picker was open last;
                // reopening the same picker keeps the window's current list and selection.
                if (!windowType.equals("city")) {
                    window.setTitle("地区");
                    window.setList(cityList);
                    windowType = "city";
                }
                window.show();
                break;
            case R.id.layout_isp:
                if (!windowType.equals("isp")) {
                    window.setTitle("运营商");
                    window.setList(ispList);
                    windowType = "isp";
                }
                window.show();
                break;
            case R.id.layout_upload:
                if (!windowType.equals("upload")) {
                    window.setTitle("单线上行带宽");
                    window.setList(uploadList);
                    windowType = "upload";
                }
                window.show();
                break;
            case R.id.layout_download:
                if (!windowType.equals("download")) {
                    window.setTitle("单线下行带宽");
                    window.setList(downloadList);
                    windowType = "download";
                }
                window.show();
                break;
            case R.id.submit:
                // The line count is the only field checked before sending; the loading dialog is
                // shown only after this check passes.
                if (TextUtils.isEmpty(getText(line_count))) {
                    Alerter.createError(this).setText("请输入线路数").show();
                    return;
                }
                loading.show();
                String dizhi = getText(address);
                String ispStr = getText(isp);
                // The operator labels map to 1, 2 and 3 in the order of ispList; a label that
                // matches none of them keeps 1.
                int ispTpye = 1;
                switch (ispStr) {
                    case "电信":
                        ispTpye = 1;
                        break;
                    case "移动":
                        ispTpye = 2;
                        break;
                    case "联通":
                        ispTpye = 3;
                        break;
                }
                // The switch on sends 1 and off sends 2.
                int mailing = 2;   //是否邮寄路由器
                if (box.isOn()) {
                    mailing = 1;
                }
                String up = getText(upload);  //上行带宽
                String down = getText(download);  //下行带宽
                String hz_count = getText(line_count);  //线路数
                String total = getText(all);   //总带宽
                String disks = getText(disk);
                // The disk text is the number plus G from onLoadDIsk, so dropping the last
                // character turns 500G into 500.
                disks = disks.substring(0, disks.length() - 1);
                // The up and down values are passed in that order, into the presenter's fifth and
                // sixth parameters.
                presenter.joinBandWidth(gwid, dizhi, ispTpye, mailing, up, down, hz_count, total, disks);
                break;
        }
    }

    @Override
    public void onJoinSuccess() {
        // Closes the dialog, shows the success alert and then leaves the screen.
        loading.dismiss();
        Alerter.createSuccess(this).setText("完成匹配，进入验收！").show();
        onBackPressed();
    }

    @Override
    public void onLoadDIsk(int num) {
        // Closes the dialog opened during setup and appends G, which submit later strips.
        loading.dismiss();
        disk.setText(num + "G");
    }

    @Override
    public void onFailed(String msg) {
        loading.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
