/*
 * Collects a delivery address for redeeming an item and submits it with SignInPresenter.exchange.
 * Province, city and area data are read from the asset province.json on a worker thread and stored
 * in three index-aligned lists that feed a three-level picker. mHandler links the two threads: it
 * starts the worker once and sets isLoaded when the lists are ready. Confirm runs verifyMessage,
 * then sends the item name, the contact details and the area joined with the detailed address. On
 * success it posts an UPDATE_WEBVIEW event and closes the screen.
 */
package com.obvadex.ecloud.view.user.sign_in;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.model.JsonBean;
import com.obvadex.ecloud.model.SignInBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.pickerview.builder.OptionsPickerBuilder;
import com.obvadex.pickerview.listener.OnOptionsSelectListener;
import com.obvadex.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 填写收货地址
 */
public class ReceivingAddressActivity extends TitleActivity implements SignInView{
    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.layout_area)
    LinearLayout layoutArea;

    /**
     * These are the message codes mHandler handles: start the load, load finished, and parse
     * failed.
     */
    private static final int MSG_LOAD_DATA = 0x0003;
    private static final int MSG_LOAD_SUCCESS = 0x0004;
    private static final int MSG_LOAD_FAILED = 0x0005;
    /**
     * This is the worker that fills the picker lists. The null check in mHandler keeps it from
     * being started twice.
     */
    private Thread thread;
    /**
     * Set only through mHandler on the main thread. The area row opens the picker only when this
     * is true, so taps made before the data is ready are ignored.
     */
    private boolean isLoaded = false;
    /**
     * The three lists line up by index. options1Items[p] is a province, options2Items[p][c] is one
     * of its city names, and options3Items[p][c][a] is one of that city's areas.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private SignInPresenter presenter;
    private AlertDialog mDialog;
    /**
     * This holds the value passed under the extra key "type" and is sent as the first argument of
     * presenter.exchange.
     */
    private String name;

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    public static Intent getStartIntent(Context context, String name){
        Intent intent = new Intent(context, ReceivingAddressActivity.class);
        // The key "type" carries the name, and init reads the same key back.
        intent.putExtra("type", name);
        return intent;
    }

    @Override
    protected void init() {
        presenter = new SignInPresenter();
        presenter.attachView(this);
        mDialog = CustomProgressDialog.createLoadingDialog(this,R.color.red);
        // Loading begins here: the message reaches mHandler, which starts the worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        name = getIntent().getStringExtra("type");
    }

    @Override
    protected void setUpView() {
        confirm.setOnClickListener(this);
        backView.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_receiving_address;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.backView:
                finish();
                break;
            case R.id.layout_area://地区
                if (isLoaded)
                    showPickerView();
                break;
            case R.id.confirm:
                if (!verifyMessage()) return;
                mDialog.show();
                // Area and detailed address are joined with no separator into one argument. The
                // dialog is dismissed by onExchangeSuccess or onFailed.
                presenter.exchange(name,getText(userName),getText(tel),getText(area)+getText(address));
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one message. A false result from
     * hasText is treated as an empty field.
     */
    private boolean verifyMessage(){
        if (!hasText(getText(userName))){
            Alerter.createError(this).setText("收货人不能为空").show();
            return false;
        }
        // A one-character name passes the empty check above but fails here.
        if (getText(userName).length() < 2){
            Alerter.createError(this).setText("收货人至少两个字符").show();
            return false;
        }
        if (!hasText(getText(tel))){
            Alerter.createError(this).setText("手机号不能为空").show();
            return false;
        }
        if (!VerifyUtils.verifyPhone(getText(tel))) {
            Alerter.createError(this).setText(R.string.input_correct_phone).show();
            return false;
        }
        if (!hasText(getText(area))){
            Alerter.createError(this).setText("所在地区不能为空").show();
            return false;
        }
        if (!hasText(getText(address))){
            Alerter.createError(this).setText("详细地址不能为空").show();
            return false;
        }
        return true;
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three chosen levels are joined with ", ". For example, indices (0, 1, 2)
                // give province 0, its city 1 and that city's area 2. A city with no areas
                // contributes "" as its third part, because initJsonData stores one empty entry
                // for it.
                String tx = options1Items.get(options1).getPickerViewText()
                        + ", " + options2Items.get(options1).get(options2)
                        + ", " + options3Items.get(options1).get(options2).get(options3);
                area.setText(tx);
            }
        })

                .setTitleText(getString(R.string.area))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .build();


        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {
        // Runs on the worker thread. It fills all three lists and only then posts
        // MSG_LOAD_SUCCESS.
        String JsonData = getJson(this,"province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        // options1Items is replaced outright, while the other two lists are appended to. They line
        // up only because they start empty and this runs once.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<String>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<ArrayList<String>>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<String>();

                // A city whose area list is null or empty gets one empty string. This keeps a
                // third-column entry at every index the picker can reach.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                }else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

        // Posting through the handler sets isLoaded on the main thread, after every list has been
        // filled.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Only the first MSG_LOAD_DATA starts a thread.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    isLoaded = false;
                    break;
            }
        }
    };

    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element becomes a JsonBean through Gson. If an element is not an
                // object, optJSONObject returns null and the toString call throws, which the catch
                // below handles.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are appended without their line breaks, which the JSON parser tolerates.
        // try-with-resources closes the reader.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void onLoadSignDataSuccess(SignInBean bean) {

    }

    @Override
    public void loadIntegralExchangeSuccess(int myIntegral, List<IntegralBean> list) {

    }

    @Override
    public void loadMyIntegralSuccess() {

    }

    @Override
    public void onExchangeSuccess() {
        mDialog.dismiss();
        // Subscribers to UPDATE_WEBVIEW are told to refresh before this screen closes.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_WEBVIEW));
        finish();
    }

    @Override
    public void onFailed(String msg) {
        if (mDialog.isShowing())
            mDialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mDialog.isShowing())
            mDialog.dismiss();
        presenter.detachView();
        super.onDestroy();
    }
}
