/*
 * Screen for registering either an AP or a switch under the gateway id passed in the intent. The
 * type extra decides whether the user may toggle between the two forms. changeLayout sets the
 * addAp flag, which later steers both the save button (addAp or addSwitch) and the scanner type.
 * Valid input goes to AddApPresenter, which answers through onAddSuccess or onFailed; success
 * swaps the form for a result panel and posts an UPDATE_AP event. A scanned value comes back
 * through onActivityResult into the MAC field.
 */
package com.obvadex.ecloud.view.network.route.addAp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.scan.ScanActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddApActivity extends TitleActivity implements AddApView {

    public static final String AP = "ap";
    public static final String SWITCH = "switch";

    /**
     * Builds the launch intent; type should be TYPE_ALL, TYPE_AP or TYPE_SWITCH, and setUpView
     * treats any other value as switch mode with the toggle still shown.
     */
    public static Intent getStartIntent(Context context, String gwid, int type) {
        Intent intent = new Intent(context, AddApActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Without a type extra, init reads the default 0, so this opens as TYPE_ALL, with the toggle
     * shown and the AP form first.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, AddApActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_ap;
    }

    @Override
    protected void noNetWork() {

    }

    @BindView(R.id.ap_name)
    EditText apName;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.add_ap)
    TextView add_ap;
    @BindView(R.id.add_switch)
    TextView add_switch;

    @BindView(R.id.name_tag)
    TextView name_tag;
    @BindView(R.id.mac_tag)
    TextView mac_tag;

    @BindView(R.id.layout_type)
    View layout_type;
    @BindView(R.id.line_type)
    View line_type;

    @BindView(R.id.bottom_hint)
    TextView bottom_hint;


    /**
     * Holds only the camera permission, requested on API 23 and above before scanning.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA
    };


    private AlertDialog dialog;
    private AddApPresenter presenter;

    private String gwid;

    /**
     * True while the AP form is showing; set only by changeLayout and read by the save and scan
     * handlers.
     */
    private boolean addAp;

    /**
     * Launch mode from the type extra, one of the TYPE_ constants below, or 0 when the extra is
     * absent.
     */
    private int type;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_AP = 1;
    public static final int TYPE_SWITCH = 2;

    @Override
    protected void init() {
        presenter = new AddApPresenter();
        presenter.attachView(this);
        // Created once here; addAp and addSwitch show it before a request, and the result
        // callbacks dismiss it.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected void setUpData() {

    }


    @Override
    protected void setUpView() {
        // A fixed type hides the AP/switch toggle so the user stays on that form.
        if (type == TYPE_AP || type == TYPE_SWITCH) {
            layout_type.setVisibility(View.GONE);
            line_type.setVisibility(View.GONE);
        }

        // TYPE_ALL and TYPE_AP open on the AP form, TYPE_SWITCH on the switch form.
        changeLayout(type == TYPE_ALL || type == TYPE_AP);
        checkbox.setChecked(true);
        save.setOnClickListener(this);
        scan.setOnClickListener(this);

        next.setOnClickListener(this);


        add_ap.setOnClickListener(this);
        add_switch.setOnClickListener(this);
    }

    /**
     * Switching forms rewrites labels, hints and tab highlight and clears both inputs, so anything
     * typed on the other form is lost.
     */
    public void changeLayout(boolean addAp) {
        this.addAp = addAp;
        if (addAp) {
            getTitleView().setText("添加AP");
            mac_tag.setText("MAC地址");
            name_tag.setText("AP名称");
            mac.setText("");
            mac.setHint("请输入MAC地址");
            apName.setText("");
            apName.setHint("请输入AP名称");


            add_ap.setBackgroundResource(R.drawable.blue_shape_line);
            add_ap.setTextColor(Color.parseColor("#00A7FF"));
            add_switch.setBackgroundResource(R.drawable.grey_ling_bg);
            add_switch.setTextColor(Color.parseColor("#888888"));

            // The instructions link in the title bar is hidden in AP mode and shown only for
            // switches.
            getRightView().setVisibility(View.GONE);

            scan.setImageResource(R.drawable.scan_black);

            bottom_hint.setText("MAC示例 : 08:9B:4B:00:00:00 或 089B4B000000");
        } else {
            getTitleView().setText("添加交换机");
            mac_tag.setText("设备码");
            name_tag.setText("设备名称");
            mac.setText("");
            mac.setHint("请输入设备码");
            apName.setText("");
            apName.setHint("请输入设备名称(小于16字符)");

            add_ap.setBackgroundResource(R.drawable.grey_ling_bg);
            add_ap.setTextColor(Color.parseColor("#888888"));
            add_switch.setBackgroundResource(R.drawable.blue_shape_line);
            add_switch.setTextColor(Color.parseColor("#00A7FF"));

            getRightView().setVisibility(View.VISIBLE);
            getRightView().setText("添加说明");
            // The right view gets this activity as listener so onClick can open
            // AddMessageActivity.
            getRightView().setOnClickListener(this);

            scan.setImageResource(R.drawable.scan_switch);

            bottom_hint.setText("当前仅IK-S5000系列支持此方式添加");

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.scan:
                // From API 23 the camera permission is granted at runtime, so scanning waits for
                // the grant and a denial shows only an error alert; older versions grant it at
                // install and scan directly.
                if (Build.VERSION.SDK_INT >= 23) {

                    requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
                        @Override
                        public void granted() {
                            scan();
                        }

                        @Override
                        public void denied(List<String> deniedPermission) {
                            Alerter.createError(AddApActivity.this)
                                    .setText(getString(R.string.please_give_permission_first)).show();
                        }
                    });
                } else {
                    scan();
                }
                break;
            case R.id.save:
                // The form currently showing decides which request is sent.
                if (addAp)
                    addAp();
                else
                    addSwitch();
                break;

            case R.id.next:
                // Returns from the success panel to an empty form for another add.
                layoutResult.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.VISIBLE);
                break;

            case R.id.add_ap:
                changeLayout(true);
                break;
            case R.id.add_switch:
                changeLayout(false);
                break;
            case R.id.right_text:
                AddMessageActivity.start(this);
                break;

        }
    }

    /**
     * Validates the device code before the name; unlike addAp there is no emoji or format check,
     * and the code is passed on without the lowercasing and colon insertion that addAp applies.
     */
    private void addSwitch() {
        String trim = apName.getText().toString().trim();
        String mac = getText(this.mac);
        if (TextUtils.isEmpty(mac)) {
            Alerter.createError(this).setText("设备码不能为空").show();
        } else if (TextUtils.isEmpty(trim)) {
            Alerter.createError(this).setText("设备名称不能为空").show();
        } else {
            dialog.show();
            presenter.addSwitch(gwid, mac, trim);
        }
    }


    /**
     * Checks the name first, then the MAC, stopping at the first problem with an error alert; only
     * fully valid input shows the dialog and reaches the presenter.
     */
    private void addAp() {
        String trim = apName.getText().toString().trim();
        String mac = getText(this.mac);
        if (TextUtils.isEmpty(trim)) {
            Alerter.createError(this).setText("AP名称不能为空").show();
            return;
        } else {
            // Rejects a name with any character that containsEmoji flags.
            if (containsEmoji(trim)) {
                Alerter.createError(this).setText("名称不可以有表情").show();
                return;
            }
        }
        if (TextUtils.isEmpty(mac)) {
            Alerter.createError(this).setText("Mac地址不能为空").show();
        } else {
            // Format is judged by CommentUtils.isTelroTecMac; the colon insertion below relies on
            // this check having accepted the input.
            if (!CommentUtils.isTelroTecMac(mac)) {
                Alerter.createError(this).setText("请输入正确的Mac").show();
                return;
            }
            dialog.show();
            // Lowercases only the hex letters A-F; every other character is left as typed.
            char[] upperHex = {'A', 'B', 'C', 'D', 'E', 'F',};
            char[] lowerHex = {'a', 'b', 'c', 'd', 'e', 'f'};
            char[] charArray = mac.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                for (int j = 0; j < upperHex.length; j++) {
                    if (charArray[i] == upperHex[j]) {
                        charArray[i] = lowerHex[j];
                    }
                }
            }
            StringBuffer stringBuffer = new StringBuffer(new String(charArray));
            // Input with no colon is taken as 12 bare hex digits, and each insert index counts the
            // colons already added. Example: 089B4B000000 becomes 089b4b000000, then 08:9b4b000000
            // after index 2, and after 5, 8, 11 and 14 ends as 08:9b:4b:00:00:00. Input that
            // already has colons keeps its separators and is only lowercased.
            if (!mac.contains(":")) {
                stringBuffer.insert(2, ":");
                stringBuffer.insert(5, ":");
                stringBuffer.insert(8, ":");
                stringBuffer.insert(11, ":");
                stringBuffer.insert(14, ":");
            }
            LogUtils.i("------" + stringBuffer.toString());
            presenter.addAP(gwid, trim, stringBuffer.toString());
        }
    }


    private void scan() {
        // The scanner type follows whichever form is showing when the button is pressed.
        ScanActivity.start(this, addAp ? ScanActivity.ScanType.AP : ScanActivity.ScanType.SWITCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1011 with result code 0 and a non-null intent fills the MAC field from
        // its value extra; other results leave the field unchanged.
        if (requestCode == 1011) {
            if (resultCode == 0 && data != null) {
                String value = data.getStringExtra("value");
                mac.setText(value);
            }
        }
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true as soon as any char falls outside the ranges isEmojiCharacter accepts, and
        // an empty string yields false. An emoji such as U+1F600 is stored as two UTF-16 surrogate
        // chars in 0xD800-0xDFFF, outside every range, so it is caught, while ASCII and common CJK
        // text pass.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for NUL, tab, line feed, carriage return and the listed ranges; surrogate chars
        // 0xD800-0xDFFF and 0xFFFE-0xFFFF return false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    @Override
    public void onAddSuccess() {

        // Guarded dismiss here, whereas onFailed dismisses without checking.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        layoutResult.setVisibility(View.VISIBLE);
        layoutAdd.setVisibility(View.GONE);

        // Clears the inputs so that returning via next shows an empty form.
        mac.setText("");
        apName.setText("");
        // 通知刷新
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP));
    }

    @Override
    public void onFailed(String msg) {
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Ends the attachment made in init before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
