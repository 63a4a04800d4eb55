/*
 * Screen for filling in and submitting a report for one gateway: company and shop names, address,
 * a province-city-county area, a two-level industry and an on/off switch. init reads the
 * ProWechatBean and posts MSG_LOAD_DATA. That message parses a bundled province asset on a worker
 * thread into three parallel picker lists and sets isLoaded when done. setUpData asks
 * ProWechatPresenter for the existing report, and its reply fills the industry lists and the form.
 * The pickers and text fields write into reportInfo, and verifyOperaReport checks every field
 * before submitting. A success posts an event and closes the screen.
 */
package com.obvadex.ecloud.view.main.more_than_enough.wechat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.JsonBean;
import com.obvadex.ecloud.model.ProWechatBean;
import com.obvadex.ecloud.model.ReportInfo;
import com.obvadex.ecloud.model.result.OperaReqortResult;
import com.obvadex.ecloud.util.BindView;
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

import org.json.JSONArray;

public class ProWechatActivity extends TitleActivity implements View.OnClickListener, ProWechatView {

    /**
     * Intent extra key shared by getStartIntent and init.
     */
    private static final String PRO_WECHAT = "proWechat";

    /**
     * These three lists are parallel: index i in each describes the same province, and
     * options3Items.get(i).get(c) holds the areas of city c of that province. initJsonData fills
     * them on the worker thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Built in onLoadReportSuccess. industry1Items holds one entry per first-level industry, and
     * industry2Items holds that entry's second-level names at the same index.
     */
    private ArrayList<JsonBean> industry1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> industry2Items = new ArrayList<>();

    private ProWechatPresenter presenter;
    private AlertDialog dialog;

    /**
     * The report being edited. It stays null until onLoadReportSuccess sets it, and both the
     * pickers and verifyOperaReport write into it.
     */
    private ReportInfo reportInfo;
    private ProWechatBean bean;
    /**
     * Changed only inside mHandler, so it is read and written on the handler's thread. The area
     * picker opens only while it is true.
     */
    private boolean isLoaded = false;

    /**
     * Message codes for mHandler: LOAD_DATA starts parsing, and LOAD_SUCCESS and LOAD_FAILED
     * record the outcome in isLoaded.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;

    @BindView(R.id.layout_wechat)
    LinearLayout layout_wechat;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.shop_name)
    EditText shop_name;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.industry)
    TextView industry;
    @BindView(R.id.box)
    ShSwitchView box;
    @BindView(R.id.layout_industry)
    LinearLayout layout_industry;
    @BindView(R.id.layout_area)
    LinearLayout layout_area;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();//子线程中解析省市区数据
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

    /**
     * init casts this extra back to ProWechatBean, so callers should start the activity through
     * this method.
     */
    public static Intent getStartIntent(Context context, ProWechatBean bean){

        Intent intent = new Intent(context, ProWechatActivity.class);
        intent.putExtra(PRO_WECHAT, bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pro_wechat;
    }

    /**
     * Returning true asks the base activity for its loading view. onLoadReportSuccess closes it
     * once the report arrives.
     */
    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {

        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        bean = (ProWechatBean) getIntent().getSerializableExtra(PRO_WECHAT);

        // Parsing starts before the presenter is attached and runs apart from the report request,
        // so the two may finish in either order.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        presenter = new ProWechatPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {

        // Same rules as ProSuccessActivity: a null or empty remark falls back to the unfilled-name
        // string, and status 0 means the switch is off.
        if (bean.getRemark()!=null && !bean.getRemark().isEmpty()){
            getTitleView().setText(bean.getRemark());
        } else {
            getTitleView().setText(getString(R.string.unfilled_name));
        }
        if (bean.getStatus() == 0){
            box.setOn(false);
        }else{
            box.setOn(true);
        }
        // isIs_add selects the mode. True shows the extra form section and labels the button save.
        // False hides that section and labels the button join. verifyOperaReport branches on the
        // same flag.
        if (bean.isIs_add()){
            getRightView().setText(getString(R.string.save));
            layout_wechat.setVisibility(View.VISIBLE);
        }else{
            getRightView().setText(getString(R.string.join));
            layout_wechat.setVisibility(View.GONE);
        }
        getRightView().setOnClickListener(this);
        layout_area.setOnClickListener(this);
        layout_industry.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

        // The reply arrives in onLoadReportSuccess, or in onFailed on error.
        getRightView().setVisibility(View.VISIBLE);
        presenter.loadOperaReport(bean.getGwid());
    }

    /**
     * Runs on the worker thread. Example: a province with cities X and Y, where X lists areas a
     * and b and Y lists none, adds [X, Y] to options2Items and [[a, b], [""]] to options3Items.
     * Every city index therefore has at least one third-level entry.
     */
    private void initJsonData() {//解析数据

        ArrayList<JsonBean> jsonBean = parseData(getJson(this,"province.json"));//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if(jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0){
                    City_AreaList.add("");
                }else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent last, so isLoaded turns true only after all three lists are complete.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads the text as a JSON array and converts each element to a JsonBean with Gson. Any
     * exception is caught, MSG_LOAD_FAILED is posted, and the beans parsed before the error are
     * returned. An empty or unreadable asset therefore gives an empty list.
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
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Joins the asset's lines with no separator. An IOException is printed, and whatever was read
     * so far is returned, which may be an empty string. try-with-resources closes the reader in
     * both cases.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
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

    /**
     * Builds a new three-level picker on each call. The listener's indices select the province
     * from options1Items, the city from options2Items at that province, and the area from
     * options3Items at that province and city. The names are stored in reportInfo and shown as
     * "province, city, county", the same format onLoadReportSuccess uses.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + ", " + options2Items.get(options1).get(options2)
                        + ", " + options3Items.get(options1).get(options2).get(options3);

                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(options2);
                String county = options3Items.get(options1).get(options2).get(options3);

                reportInfo.setProvince(province);
                reportInfo.setCity(city);
                reportInfo.setCounty(county);
                area.setText(tx);
            }
        })

                .setTitleText(getString(R.string.area))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)) //设置选中项文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Two-level picker over the industry lists; the listener ignores options3. Both levels are
     * stored in reportInfo, but only the second-level name is shown, as in onLoadReportSuccess.
     */
    private void showIndustryView() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String business_first = industry1Items.get(options1).getName();
                String business_second = industry2Items.get(options1).get(options2);
                String tx = industry2Items.get(options1).get(options2);

                reportInfo.setBusiness_first(business_first);
                reportInfo.setBusiness_second(business_second);
                industry.setText(tx);
            }
        })

                .setTitleText(getString(R.string.industry))
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)) //设置选中项文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .build();

        // When the picker provides a dialog, its container is stretched to full width at the
        // bottom, and the window dims the rest of the screen to half.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            //getDialogContainerLayout() 用于获取 pickerview默认布局的容器
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);  //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);    //改变dialog以外部分的背景透明度0-1

            }
        }

        pvOptions.setPicker(industry1Items, industry2Items);//行业选择器
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden on every click, so it does not stay over a picker or an alert.
        hideSoftInput(v.getWindowToken());
        switch (v.getId()){
            case R.id.right_text:
                verifyOperaReport();
                break;

            case R.id.layout_industry:
                showIndustryView();
                break;

            case R.id.layout_area:
                // Until the worker thread has finished, a tap on the area row does nothing.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }

    /**
     * A false result from hasText shows that field's error and stops. Fields are checked in
     * screen order, and only the first empty one is reported.
     */
    public void verifyOperaReport(){

        if (!hasText(getText(company_name))){
            Alerter.createError(this).setText(R.string.please_input_company_name).show();
            return;
        }
        if (!hasText(getText(shop_name))){
            Alerter.createError(this).setText(R.string.please_input_shop_name).show();
            return;
        }
        if (!hasText(getText(area))){
            Alerter.createError(this).setText(R.string.please_select_area).show();
            return;
        }
        if (!hasText(getText(industry))){
            Alerter.createError(this).setText(R.string.please_select_industry).show();
            return;
        }
        if (!hasText(getText(address))){
            Alerter.createError(this).setText(R.string.please_enter_the_address).show();
            return;
        }
        dialog.show();
        // Only the text fields are copied into reportInfo here. Area and industry were written
        // earlier by the pickers or came with the loaded report.
        reportInfo.setGwid(bean.getGwid());
        reportInfo.setCompare_name(getText(company_name));
        reportInfo.setShop_name(getText(shop_name));
        reportInfo.setInfo_address(getText(address));
        String status = "";
        if (box.isOn()){
            status = "open";
        } else {
            status = "close";
        }
        // The second argument repeats isIs_add. The third is false only when the entry is already
        // added and the switch matches the stored status. Example: not added gives (false, true),
        // added with status 0 and the switch on gives (true, true), and added with status 1 and
        // the switch on gives (true, false).
        if (!bean.isIs_add()){
            presenter.editOperaReport(reportInfo, false, true, status);
        }else{
            if (bean.getStatus() == 1 && box.isOn() || bean.getStatus() == 0 && !box.isOn()){
                presenter.editOperaReport(reportInfo, true, false, status);
            } else {
                presenter.editOperaReport(reportInfo, true, true, status);
            }
        }

    }

    /**
     * Each filling_type entry becomes a JsonBean whose CityBean names are its second-level names.
     * The same second-level list is added to industry2Items, so both industry lists stay
     * index-aligned.
     */
    @Override
    public void onLoadReportSuccess(OperaReqortResult.Data data) {

        closeLoadingView();
        for (int i = 0; i < data.getFilling_type().size(); i++) {
            JsonBean item = new JsonBean();
            item.setName(data.getFilling_type().get(i).getFirst());
            ArrayList<JsonBean.CityBean> citys = new ArrayList<>();
            for (int c = 0; c < data.getFilling_type().get(i).getSecond().size(); c++) {
                JsonBean.CityBean cityBean = new JsonBean.CityBean();
                cityBean.setName(data.getFilling_type().get(i).getSecond().get(c));
                citys.add(cityBean);
            }
            item.setCityList(citys);

            industry2Items.add(data.getFilling_type().get(i).getSecond());
            industry1Items.add(item);
        }
        // With a saved report, the form is prefilled and reportInfo keeps the loaded object, so
        // fields the user does not touch keep their loaded values. Without one, a new ReportInfo
        // gives the pickers and verifyOperaReport an object to write into.
        if (data.getReport_info() != null) {
            reportInfo = data.getReport_info();
            company_name.setText(data.getReport_info().getCompare_name());
            shop_name.setText(data.getReport_info().getShop_name());
            address.setText(data.getReport_info().getInfo_address());
            industry.setText(data.getReport_info().getBusiness_second().trim());
            String area_content = data.getReport_info().getProvince()
                    + ", "+ data.getReport_info().getCity()
                    + ", "+ data.getReport_info().getCounty();
            area.setText(area_content);

        }else {
            reportInfo = new ReportInfo();
        }

    }

    /**
     * Same sequence as onEditReportSuccess, with a different message: dismiss the dialog, alert,
     * post an EventBusMsgBean carrying 40, then leave the screen.
     */
    @Override
    public void onJoinProjectSuccess() {
        dialog.dismiss();
        Alerter.createError(this).setText(R.string.join_the_business_successfully).show();
        EventBus.getDefault().post(new EventBusMsgBean(40));
        onBackPressed();
    }

    @Override
    public void onEditReportSuccess() {

        dialog.dismiss();
        Alerter.createError(this).setText(R.string.successful_operation).show();
        EventBus.getDefault().post(new EventBusMsgBean(40));
        onBackPressed();
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Serves both the report load and the submit. A dialog that is not showing is simply left
     * closed.
     */
    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in init.
        presenter.detachView();
        super.onDestroy();
    }
}
