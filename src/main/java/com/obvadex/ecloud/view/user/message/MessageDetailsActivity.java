/*
 * Shows one message or alarm as a generated HTML page in a WebView, with a title-bar button that
 * deletes it. The data arrives in one of three ways: a serialized MessageBean extra, a JSON string
 * extra, or a type/id pair that asks MessagePresenter to load the details and report back through
 * onLoadDetailsSuccess. initView turns the shared bean and tab into the html field, and setUpView
 * loads that HTML and installs a WebViewClient. For messages, setHtml and analyzing rebuild link
 * markup so each nested href gets an ecloud: prefix, which that client then intercepts.
 */
package com.obvadex.ecloud.view.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.MessageBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.HtmlUtil;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MessageDetailsActivity extends TitleActivity implements View.OnClickListener, MessageView {
    public static final String DETAILS = "details";
    public static final String POSITION = "position";
    public static final String MESSAGE = "message";

    /**
     * Used when the item is already loaded; tab picks the layout in initView and position is
     * handed back to presenter.delete. The literal "tab" key must match the one read in init.
     */
    public static Intent getStartIntent(Context context, MessageBean messageBean, int tab, int position) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(DETAILS, messageBean);
        intent.putExtra("tab", tab);
        intent.putExtra(POSITION, position);
        return intent;
    }

    /**
     * Only the raw JSON is sent, so init falls back to tab 100 (alarm layout) and position -1.
     */
    public static Intent getStartIntent(Context context, String message) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra(MESSAGE, message);
        return intent;
    }

    /**
     * Bound through the BindView annotation.
     */
    @BindView(R.id.webview)
    WebView webView;

    private int tab;//100警告，200消息
    /**
     * Stays -1 when the launching intent carries no position.
     */
    private int position;
    private MessageBean bean;
    private MessagePresenter presenter;

    /**
     * Built by initView and loaded by setUpView, so initView must run before setUpView shows
     * anything.
     */
    private String html;
    /**
     * Shown while a delete is pending and dismissed on success or failure.
     */
    private AlertDialog dialog;

    /**
     * A non-empty value means the details are fetched by id instead of read from extras.
     */
    private String type;
    private String herfPath;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the attached presenter for the new id; unlike init, no setMessageRead call is
        // made here.
        type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        if (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(id)) {
            // "alarm" maps to tab 100; any other type maps to 200.
            this.tab = type.equals("alarm") ? 100 : 200;
            presenter.loadDetalis(id, type);
        }

    }

    @Override
    protected void init() {
        // Created first because onClick, onFailed and onDestroy all use it.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new MessagePresenter();
        presenter.attachView(this);
        type = getIntent().getStringExtra("type");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            for (String key : bundle.keySet()) {
                // Bundle.getString returns null for non-String extras, so the int tab and position
                // extras are logged as null.
                LogUtils.i("key = " + key + ", content = " + bundle.getString(key));
            }
        }

        // Empty type means the content came with the intent; otherwise it is loaded remotely and
        // initView waits for onLoadDetailsSuccess.
        if (TextUtils.isEmpty(type)) {
            // Defaults to 100, so a missing extra gives the alarm layout.
            tab = getIntent().getIntExtra("tab", 100);
            position = getIntent().getIntExtra(POSITION, -1);
            bean = (MessageBean) getIntent().getSerializableExtra(DETAILS);

            // No serialized bean, so the JSON string extra is parsed instead.
            if (bean == null) {

                bean = new MessageBean();
                String message = getIntent().getStringExtra(MESSAGE);
                try {
                    // optString gives "" and optLong gives 0 for missing keys, so a missing id
                    // becomes "0" and a missing created time shows the epoch. On malformed JSON
                    // the bean keeps whatever fields were set before the exception, and initView
                    // still runs.
                    JSONObject object = new JSONObject(message);
                    bean.setContent(object.optString("content"));
                    bean.setCreated(object.optLong("created"));
                    bean.setGwid(object.optString("gwid"));
                    bean.setId(object.optLong("id") + "");
                    bean.setLevel(object.optString("level"));
                    bean.setRemark(object.optString("remark"));
                    bean.setTitle(object.optString("title"));
                    bean.setType(object.optString("type"));
                    bean.setAction(object.optString("action"));
                    bean.setAlarm_object(object.optString("alarm_object"));
                    bean.setAlarm_uuid(object.optString("alarm_uuid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            initView();
            // Returns so the remote load below does not run as well.
            return;
        }
        String id = getIntent().getStringExtra("id");
        tab = type.equals("alarm") ? 100 : 200;
        presenter.loadDetalis(id, type);
        // Marks the message read right away, using the same tab and id as the detail request.
        presenter.setMessageRead(tab, id, false);

    }


    private void initView() {
        // Two-digit year; the created and timestamp fields are in seconds and are multiplied by
        // 1000 for Date, so 90 becomes 90000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        // Message layout: the content is HTML-decoded and passed to setHtml. Content containing
        // "</a>" is then inserted as markup, and anything else is encoded inside a paragraph.
        if (tab == 200) {
            bean.setContent(HtmlUtil.htmlDecode(bean.getContent()));
            setHtml();
            html = "<!doctype html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<meta charset=\"UTF-8\">\n" +
                    "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=0,viewport-fit=cover\">\n" +
                    "</head>\n" +
                    "<body style=\" padding: 0; margin: 30px 40px; line-height: 200%; font-size: 12px; font-family: Helvetica Neue, Helvetica, sans-serif;\">\n" +
                    "<h3 style=\" font-size: 16px;padding: 0; margin: 0; font-weight: inherit; color: #434543;\">"
                    + TextUtils.htmlEncode(bean.getTitle())
                    + "</h3>\n" +
                    "<time style=\" font-size: 10px;padding: 0; margin: 0; font-size: 10px; color: #999;\">"
                    + sdf.format(new Date(bean.getCreated() * 1000L))
                    + "</time> \n" +
                    (bean.getContent().contains("</a>") ? bean.getContent()
                            : "<p style=\" font-size: 12px;padding: 0; margin:10px 0; line-height: 180%; text-indent: 2em; line-height: ; color: #666; word-wrap:break-word; word-break:break-all; \">" + TextUtils.htmlEncode(bean.getContent()) + "</p>\n")
                    +
                    "</body>\n" +
                    "</html>";
            return;
        }

        // Alarm layout: the heading comes from action, the time from timestamp rather than
        // created, and a two-column list holds the object, GWID, level and description.
        html =
                "<!doctype html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<meta charset=\"UTF-8\">\n" +
                        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=0,viewport-fit=cover\">\n" +
                        "</head>\n" +
                        "\n" +
                        "<body style=\" padding: 0; margin: 30px 40px; line-height: 200%; font-size: 12px; font-family: Helvetica Neue, Helvetica, sans-serif;\">\n" +
                        "\n" +
                        "<h3 style=\" font-size: 16px;padding: 0; margin: 0; font-weight: inherit; color: #434543;\">"
                        + bean.getAction()
                        + "</h3>\n" +
                        "<time style=\" font-size: 10px;padding: 0; margin: 0; font-size: 10px; color: #999;\">"
                        + sdf.format(new Date(bean.getTimestamp() * 1000L))
                        + "</time> \n" +
                        "<p style=\" font-size: 12px;padding: 0; margin:6px 0;  line-height: ; color: #666; line-height: 180%;  display: -webkit-flex; display: flex;  -webkit-flex-wrap:wrap; flex-wrap:wrap;\">\n" +
                        "\t<span style=\" width: 70px; color: #999; padding-bottom: 6px;\">"
                        + (bean.getType().equals("router") ? "路由名称：" : "组网名称：")
                        + "</span>\n" +
                        "\t<span style=\" width: 75%; padding-bottom: 6px;\">"
                        + bean.getAlarm_object()
                        + "</span>\n" +
                        "\t<span style=\" width: 70px; color: #999; padding-bottom: 6px;\">GWID：</span>\n" +
                        "\t<span style=\" width: 75%; padding-bottom: 6px;\">"
                        + bean.getAlarm_uuid()
                        + "</span>\n" +
                        "\t<span style=\" width: 70px; color: #999; padding-bottom: 6px;\">警告等级：</span>\n" +
                        "\t<span style=\" width: 75%; padding-bottom: 6px;\">"
                        + getAlarmLevel()
                        + "</span>\n" +
                        "\t<span style=\" width: 70px; color: #999; padding-bottom: 6px;\">问题描述：</span>\n" +
                        "\t<span style=\" width: 75%; padding-bottom: 6px;\">"
                        + bean.getContent()
                        + "</span>\n" +
                        "</p>" +
                        "</body>\n" +
                        "</html>";

    }

    /**
     * A null level is treated as GENERAL, and any unrecognised level gets the same label as
     * GENERAL.
     */
    private String getAlarmLevel() {
        switch (bean.getLevel() == null ? "GENERAL" : bean.getLevel()) {
            case "MIDDLE":
                return "中级";
            case "FATAL":
                return "严重";
            case "GENERAL":
                return "一般";
            default:
                return "一般";
        }
    }

    /**
     * Only runs for content containing "</a>". The content must parse as XML with one root
     * element; on any exception the content is left unchanged.
     */
    private void setHtml() {
        StringBuilder sb = new StringBuilder();
        if (bean.getContent().contains("</a>")) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // 禁止 DOCTYPE，避免外部实体；解析器不支持时照常解析
                try {
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputStream in2 = new ByteArrayInputStream(bean.getContent().getBytes("utf-8"));
                BufferedReader br = new BufferedReader(new InputStreamReader(in2));
                InputSource is = new InputSource(br);
                Document document = builder.parse(is);
                Element docEle = document.getDocumentElement();
                // The root tag's attributes are encoded but never get the ecloud: prefix; only
                // descendants go through analyzing.
                sb.append("<" + docEle.getTagName());
                NamedNodeMap attrs = docEle.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Node attr = attrs.item(i);
                    sb.append(" " + attr.getNodeName() + "=\"" + TextUtils.htmlEncode(attr.getNodeValue()) + "\" ");
                }
                // After the children, the value of an attribute named like the tag is appended
                // before the closing tag; DOM getAttribute returns "" when it is absent. Example:
                // <div>See <a href="/x">x</a></div> becomes <div>See <a href="ecloud:/x"
                // >x</a></div>.
                sb.append(">").append(analyzing(docEle.getChildNodes())).append(docEle.getAttribute(docEle.getTagName()) + "</" + docEle.getTagName() + ">");
                // Replaces the bean content, which initView then inserts as markup.
                bean.setContent(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析节点，href 前加 ecloud: 前缀
     */
    public String analyzing(NodeList element) {
        System.out.println(element.getLength());
        StringBuilder html = new StringBuilder();
        // Recursive: nodes named "#text" are HTML-encoded and every other node is written back as
        // a tag with encoded attributes and its own children. Only attributes named href get the
        // prefix.
        for (int i = 0; i < element.getLength(); i++) {
            System.out.println("长度 = " + i);
            Node node = element.item(i);
            if (node.getNodeName().equals("#text")) {
                html.append(TextUtils.htmlEncode(node.getNodeValue()));
            } else {
                html.append("<" + node.getNodeName());
                NamedNodeMap attrs = node.getAttributes();
                for (int j = 0; j < attrs.getLength(); j++) {
                    Node attr = attrs.item(j);
                    html.append(" " + attr.getNodeName() + "=\"" + TextUtils.htmlEncode(attr.getNodeName().equals("href") ? "ecloud:" + attr.getNodeValue() : attr.getNodeValue()) + "\" ");
                }
                html.append(">");
                html.append(analyzing(node.getChildNodes()));
                html.append("</" + node.getNodeName() + ">");
            }
        }
        return html.toString();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {

        // JavaScript is turned on for pages loaded into the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links use the WebView's default handling.
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.startsWith("ecloud:")) {
                    String path = url.substring(url.indexOf(":") + 1, url.length());
                    // Activation links hide the delete button and load the redirect endpoint with
                    // the cached client id and the path.
                    if (path.startsWith("/#/messages/activation")) {
                        getRightView().setVisibility(View.GONE);
                        url = "https://cloud.example/api/v3/user/impersonate_and_redirect?type=e_cloud&key=" + CachePreferences.getClientId() + "&path=" + path;
                        LogUtils.i(" path = " + path);
                        webView.loadUrl(url);
                        return true;
                    }
                    // Other ecloud: paths are loaded only if they are http(s); the rest are
                    // consumed by returning true, and nothing loads.
                    if (path.startsWith("https://") || path.startsWith("http://")) {
                        webView.loadUrl(path);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Loads the page built by initView, with no base URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // The title follows tab: 200 gives the message title and any other value gives the alarm
        // title.
        if (tab == 200) {
            getTitleView().setText(R.string.title_message);

        } else {
            getTitleView().setText(R.string.title_alarm_message);
        }
        // The right title view becomes the delete button handled in onClick.
        getRightView().setText(R.string.delete);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Deletes just this item by its bean id, along with tab and position; the dialog stays
            // up until onDeleteMessageSuccess or onFailed.
            case R.id.right_text:
                dialog.show();
                List<String> idList = new ArrayList<>();
                idList.add(bean.getId());
                presenter.delete(tab, idList, position);
                break;
        }
    }

    @Override
    public void onLoadMessageSuccess(List<MessageBean> list) {

    }

    @Override
    public void onDeleteMessageSuccess() {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onMessageReadSuccess(boolean state) {

    }

    @Override
    public void onLoadDetailsSuccess(MessageBean bean) {

        // Replaces the bean, rebuilds the HTML, then reruns setUpView, which reinstalls the client
        // and reloads the page.
        this.bean = bean;
        initView();
        setUpView();
    }

    @Override
    public void onFailed(String message) {
        // The check is needed because failures can also come from the detail load or the read
        // call, when the dialog was never shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter so later callbacks do not reach this destroyed view.
        presenter.detachView();
        if (dialog != null) {
            dialog.cancel();
        }
        // Posts an EventBusMsgBean with code 6 each time this screen is destroyed, whether or not
        // anything was deleted.
        EventBus.getDefault().post(new EventBusMsgBean(6));
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        super.doOnBackPressed();
    }
}
