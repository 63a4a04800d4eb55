/*
 * Shows a gateway's network topology in a WebView page and feeds it the topology data fetched by
 * NetworkTopologyPresenter. The page load and the data request start together, and loadWebFinish
 * pushes data only once the page has finished, so whichever completes last triggers the push. Taps
 * on devices in the page arrive through JsOperation, which opens a NetworkTopologyWindow leading
 * to switch or AP detail screens. The update button asks the presenter to rebuild the topology and
 * stays disabled and spinning until loadTopolpgySuccess or onFailed resets it.
 */
package com.obvadex.ecloud.view.network.route.network_topology;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.TopologyResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.ap.ApDetails;
import com.obvadex.ecloud.view.network.route.route_switch.SwitchDetailsActivity;
import com.obvadex.ecloud.weight.BottomSheetFragment;
import com.obvadex.ecloud.weight.NetworkTopologyWindow;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTopologyActivity extends TitleActivity implements NetworkTopologyView {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.layout_update)
    LinearLayout layout_update;
    @BindView(R.id.update_img)
    ImageView update_img;
    @BindView(R.id.update)
    TextView update;


    /**
     * Gateway passed in by start under the key route_bean. Its gwid keys every request made here.
     */
    private RouteBean bean;
    private NetworkTopologyPresenter presenter;
    private BottomSheetFragment bottomSheet;
    private NetworkTopologyWindow window;

    /**
     * Set once the page reports it has finished loading. Until then, loadWebFinish does nothing.
     */
    private boolean loadWebFinish;
    /**
     * Latest topology from the presenter. It stays null until the first reply arrives.
     */
    private TopologyResult result;

    private Animation mAnimation;

    /**
     * The bean goes in as a Serializable extra, and setUpView reads it back with the same key.
     */
    public static void start(Activity activity,RouteBean bean){
        Intent intent = new Intent(activity, NetworkTopologyActivity.class);
        intent.putExtra("route_bean",bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_network_topology;
    }

    @Override
    protected void setUpView() {
        // Rotation that spins the update icon while an update runs. The linear interpolator keeps
        // the speed constant across each repeat.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
        LinearInterpolator interpolator = new LinearInterpolator();
        mAnimation.setInterpolator(interpolator);

        getTitleView().setText("网络拓扑");
        presenter = new NetworkTopologyPresenter();
        presenter.attachView(this);
        bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        WebSettings webSetting = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        webSetting.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webSetting.setLoadsImagesAutomatically(true); //自动加载图片
        //禁用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //屏幕自适应
        webSetting.setDefaultTextEncodingName("utf-8"); //设置编码格式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许混合内容加载
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the page load http resources even when it is served over https. The constant
            // only exists from API 21, hence the version check.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //支持与js交互
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach JsOperation under the name webObject, for example
        // webObject.showDialog(json).
        webView.addJavascriptInterface(new JsOperation(), "webObject");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any non-null navigation is loaded inside this same WebView instead of being
                // handed to another app.
                if (url == null) return false;
                webView.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("加载完毕");
                // The flag is set before loadWebFinish is called, because that method would
                // otherwise return at once.
                loadWebFinish = true;
                loadWebFinish();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // The data request and the page load start together. Whichever finishes last delivers the
        // data through loadWebFinish.
        presenter.loadNetworkTopology(bean.getGwid());
        webView.loadUrl("https://topology.example/topology/topology.html");

        bottomSheet = new BottomSheetFragment();
        window = new NetworkTopologyWindow(this, new NetworkTopologyWindow.OnClickListener() {
            @Override
            public void onSwitchClick(String swid,String mac, String manageIp, int online, String path) {
                // Offline devices (online 0) only show an error. Whether path is non-null is
                // passed on as a separate flag alongside path itself.
                if(online==0){
                    Alerter.createError(NetworkTopologyActivity.this).setText("设备已离线").show();
                    return;
                }
                SwitchDetailsActivity.start(NetworkTopologyActivity.this,swid,
                        bean,mac,manageIp,path !=null,path);
            }

            @Override
            public void onApClick(String mac,int online) {
                if(online==0){
                    Alerter.createError(NetworkTopologyActivity.this).setText("设备已离线").show();
                    return;
                }
                startActivity(ApDetails.getStartIntent(NetworkTopologyActivity.this,bean.getGwid(),
                        NetworkTopologyActivity.class.getName(),bean,mac));
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh reloads only the page. onPageFinished then pushes the result already
                // held, without a new request.
                webView.loadUrl("https://topology.example/topology/topology.html");
            }
        });

        layout_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_update.setEnabled(false);//防止连续点击
                update_img.startAnimation(mAnimation);
                update.setText("更新中...");
                // Starts the presenter's update, status polling and reload chain. The button is
                // enabled again only when loadTopolpgySuccess or onFailed sees isUpdate set.
                presenter.updateTopology(bean.getGwid());
            }
        });
    }

    /**
     * Methods the page calls through webObject. WebView runs them on its own background thread
     * rather than the UI thread, which is why showDialog posts its work with runOnUiThread.
     */
    public class JsOperation {
        @JavascriptInterface
        public void toast(String data) {
            LogUtils.i("接收到 Toast ");
        }

        @JavascriptInterface
        public void showDialog(final String param) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.i("---"+param);
                        // param is a JSON object describing the tapped node. optString gives an
                        // empty string for absent keys, so name and deviceType are never null
                        // here.
                        JSONObject object = new JSONObject(param);
                        String name = object.optString("name");
                        if(name!=null&&name.equals("未知设备")){
                            Alerter.createError(NetworkTopologyActivity.this)
                                    .setText("未知设备").show();
                            return;
                        }
                        String oemName = object.optString("oemname");
                        String device = object.optString("device");
                        String imgPath = object.optString("img_path");
                        int online = object.optInt("online");
                        // The label prefers oemname, then name, then device. For example
                        // {"name":"sw1","device":"x"} is shown as sw1.
                        String text = "";
                        if(!TextUtils.isEmpty(oemName)){
                            text = oemName;
                        }else if(!TextUtils.isEmpty(name)){
                            text = name;
                        }else {
                            text = device;
                        }

                        String deviceType = object.optString("deviceType");
                        String mac = object.optString("mac");
                        String swid = object.optString("swid");
                        String manageIp = object.optString("manageIp");
                        // Nodes of any deviceType other than Switch or Ap skip both checks below
                        // and still open the window.
                        if(deviceType.equals("Switch")&&TextUtils.isEmpty(manageIp)){
                            //无管理地址返回
                            return;
                        }
                        if(deviceType.equals("Ap")&&TextUtils.isEmpty(mac)){
                            //无mac地址返回
                            return;
                        }
                        window.show(text,imgPath,mac,manageIp,deviceType,online,swid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void webInitComplete() {

            LogUtils.i("调用到我了");
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    private void loadWebFinish(){
        if(!loadWebFinish){
            return;
        }
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String data = JSONObject.quote(new Gson().toJson(result,TopologyResult.class))
                        .replace("%", "\\u0025");
                webView.loadUrl("javascript:initData("+ data +")");
            }
        });
    }

    @Override
    public void loadTopolpgySuccess(TopologyResult result) {
        this.result = result;
        if(presenter.isUpdate()){
            update_img.clearAnimation();
            update.setText("更新");
            layout_update.setEnabled(true);
            Alerter.createSuccess(this).setText("更新成功").show();
            presenter.setUpdate(false);
            if(window.isShowing()){
                window.dismiss();
            }
        }

        loadWebFinish();
    }

    @Override
    public void onFailed(String message) {
        if(presenter.isUpdate()){
            update_img.clearAnimation();
            update.setText("更新");
            layout_update.setEnabled(true);
            presenter.setUpdate(false);
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    public void updateSuccess() {
        LogUtils.i("更新成功");
        presenter.loadTopologyStatus(bean.getGwid());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

}
