package com.obvadex.ecloud.view.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.AppConfigManager;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.MessageCountBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.repository.ContractorRecruitmentManager;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.util.AliPhoneNumberManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.SignInUtil;
import com.obvadex.ecloud.view.assist.ContractorRecruitmentActivity;
import com.obvadex.ecloud.view.information.EInformationActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.tool.testing.TestHistoryActivity;
import com.obvadex.ecloud.view.user.about.AboutTelrotecActivity;
import com.obvadex.ecloud.view.user.after_sale.AfterSaleListActivity;
import com.obvadex.ecloud.view.user.business.MyBusinessActivity;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.view.user.manager.AccountManagerActivity;
import com.obvadex.ecloud.view.user.message.AlarmActivity;
import com.obvadex.ecloud.view.user.setting.SettingActivity;
import com.obvadex.ecloud.view.user.sign_in.SignInActivity;
import com.obvadex.ecloud.view.web.WebPageActivity;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.weight.SignInWindow;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 *  个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;

    @BindView(R.id.ll_view_certificate)
    View ll_view_certificate;

    @BindView(R.id.ll_order_order)
    View ll_order_order;

    @BindView(R.id.line_one)
    View line_one;
    @BindView(R.id.line_auth)
    View line_auth;
    @BindView(R.id.line_two)
    View line_two;
    @BindView(R.id.sdwan_new_msg)
    TextView sdwan_new_msg;
    @BindView(R.id.alarm_new_msg)
    TextView alarm_new_msg;
    @BindView(R.id.message_new_msg)
    TextView message_new_msg;
    @BindView(R.id.e_information_new_msg)
    TextView eInformationNewMsg;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_sdwan)
    View ll_sdwan;
    @BindView(R.id.line_sdwan)
    View line_sdwan;
    @BindView(R.id.redPoint)
    View redPoint; //红点
    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    @BindView(R.id.layout_sign_in)
    RelativeLayout layoutSignIn;
    @BindView(R.id.sign_in)
    TextView signIn;


    @BindView(R.id.ll_auth_card)
    View ll_auth_card;

    @BindView(R.id.consx)
    View consx;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.corporate_name)
    TextView corporateName;

    @BindView(R.id.ll_order)
    LinearLayout ll_order;//订单按钮

    @BindView(R.id.ll_my_business)
    LinearLayout llMyBusiness;//我的业务

    @BindView(R.id.line_three)
    View lineThree;//我的业务下横线

    @BindView(R.id.ll_e_information)
    LinearLayout llEInformation;//e资讯

    @BindView(R.id.new_information)
    View newInformation;//new标识

    @BindView(R.id.ll_after_sale)
    LinearLayout llAfterSale;//售后服务

    @BindView(R.id.ll_auth)
    LinearLayout llAuth;//认证标识

    @BindView(R.id.auth_status)
    TextView authStatus;

    private SignInWindow window;

    private MessageCountBean.MessageCount messageCount;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy. Registering twice on the same bus throws, so
        // init must run only once per instance.
        EventBus.getDefault().register(this);
        window = new SignInWindow(getActivity());
    }

    /**
     * Shows or hides every logged-in-only row together. Pass VISIBLE when logged in and GONE when
     * logged out; other values are applied to the rows as given but never raise the popup or show
     * SD-WAN.
     */
    private void changeLayout(int visibility) {
        if (visibility == View.VISIBLE) {//判断是否已登录
            // The sign-in popup appears only when all of these hold: reminders are not turned off,
            // sign-in data has been loaded, and today is not signed. The null check must come
            // before isIs_sign() is called.
            if (!SignInUtil.getInstance().isRemubder() //是否不再提醒
                    && InitNetworkInterface.getInstance().getSignInData() != null//是否已加载过签到信息
                    && !InitNetworkInterface.getInstance().getSignInData().isIs_sign()) {//是否已签到
                window.show();
            }
        }

        layoutSignIn.setVisibility(visibility);
        line_one.setVisibility(visibility);
        line_two.setVisibility(visibility);
        ll_alarm.setVisibility(visibility);
        ll_info.setVisibility(visibility);
        llAuth.setVisibility(visibility);
        line_auth.setVisibility(visibility);
        llAfterSale.setVisibility(visibility);
        ll_message.setVisibility(visibility);
        ll_order.setVisibility(visibility);

        llMyBusiness.setVisibility(visibility);
        lineThree.setVisibility(visibility);


        //控制sdwan显示
        if (visibility== View.VISIBLE&&AppConfigManager.getInstance().showFreeSDWan()){
            ll_sdwan.setVisibility(View.VISIBLE);
            line_sdwan.setVisibility(View.VISIBLE);
        }else {
            ll_sdwan.setVisibility(View.GONE);
            line_sdwan.setVisibility(View.GONE);
        }
    }


    /**
     * Event ids this fragment reacts to: 3 carries the new visibility as an Integer body, and only
     * VISIBLE or GONE are handled; 4 and 134 re-read cached account and agent data; 9 and 101
     * refresh badges; 113 and 112 concern sign-in. Any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.CHANGE_LAYOUT: //登录状态变化，body为可见性
                changeLayout((Integer) bean.body);
                if ((Integer) bean.body == View.GONE) {
                    ll_auth_card.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.personal_nol);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    account.setCompoundDrawables(drawable, null, null, null);
                    account.setText(getString(R.string.login_account));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.personal_nol);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    account.setCompoundDrawables(drawable, null, null, null);
                    account.setText(CachePreferences.getUserData().getAccount());
                    // Runs after changeLayout so its choice between llAuth and ll_auth_card
                    // overrides the blanket visibility changeLayout just applied.
                    setInfoText();

                    // changeLayout has just made ll_order visible for any logged-in user, so this
                    // check must come after it to hide the order entry again when getWK() is
                    // false.
                    if (CachePreferences.getWK()){
                        //是否显示订单入口
                        ll_order.setVisibility(View.VISIBLE);
                    }else {
                        ll_order.setVisibility(View.GONE);
                    }
                }
                break;
            case EventBusConstant.CHANGE_ACCOUNT: //账号信息刷新
                account.setText(CachePreferences.getUserData().getAccount());
                setInfoText();

                if (CachePreferences.getWK()){
                    //是否显示订单入口
                    ll_order.setVisibility(View.VISIBLE);
                }else {
                    ll_order.setVisibility(View.GONE);
                }
                break;
            case EventBusConstant.UPDATE_MESSAGE_COUNT: //消息数量刷新
                setMessage();
                break;
            case EventBusConstant.UPDATE_E_INFOR_NEW_MESSAGE: //e资讯刷新
                setEInforMessage();
                break;
            case EventBusConstant.UPDATE_SIGN_IN_STATUS: //签到信息刷新
                // getSignInData() is dereferenced without a null check, so this event must only be
                // posted after the sign-in data has loaded.
                signIn.setText(InitNetworkInterface.getInstance().getSignInData().isIs_sign() ? "已签到" : "签到");
                break;
            case EventBusConstant.TO_SIGN_IN://签到
                // Same destination as tapping layout_sign_in, so sign-in can also be opened from
                // outside this fragment.
                startActivity(SignInActivity.getStartIntent(getMContext()));
                break;
            case EventBusConstant.UPDATE_APPLY://代理认证信息
                setInfoText();
                break;
            default:
                break;
        }
    }

    /**
     * With no client id nothing agent-related is shown. Otherwise either the agent card (show() is
     * true) or the plain auth row with a status is displayed, never both.
     */
    private void setInfoText() {
        if (TextUtils.isEmpty(CachePreferences.getClientId())){
            llAuth.setVisibility(View.GONE);
            ll_auth_card.setVisibility(View.GONE);
            return ;
        }

        if (ContractorRecruitmentManager.getInstance().show()) {
            llAuth.setVisibility(View.GONE);
            ll_auth_card.setVisibility(View.VISIBLE);
            // Role 0 hides the order-list entry on the card; every other role shows it. The name
            // and icon are set the same way for every role.
            if (ContractorRecruitmentManager.getInstance().getRole() == 0) {
                ll_order_order.setVisibility(View.GONE);
                corporateName.setText(ContractorRecruitmentManager.getInstance().getName());
                icon.setImageResource(ContractorRecruitmentManager.getInstance().getAuthIcon());
            } else {
                ll_order_order.setVisibility(View.VISIBLE);
                corporateName.setText(ContractorRecruitmentManager.getInstance().getName());
                icon.setImageResource(ContractorRecruitmentManager.getInstance().getAuthIcon());
            }
        }else {
            llAuth.setVisibility(View.VISIBLE);
            ll_auth_card.setVisibility(View.GONE);
            // Status 1, 3 or 5 gets #3AC199; every other status, including unknown ones, gets
            // #00A7FF.
            authStatus.setTextColor(ContractorRecruitmentManager.getInstance().getStatus()!=1
                    &&ContractorRecruitmentManager.getInstance().getStatus()!=3
                    &&ContractorRecruitmentManager.getInstance().getStatus()!=5
                    ?Color.parseColor("#00A7FF")
                    :Color.parseColor("#3AC199"));
            authStatus.setText(ContractorRecruitmentManager.getInstance().getStatusString());
        }
    }

    @Override
    protected void setUpView() {
        consx.setOnClickListener(this);
        ll_view_certificate.setOnClickListener(this);
        ll_order_order.setOnClickListener(this);

        ll_user.setOnClickListener(this);
        ll_alarm.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        llMyBusiness.setOnClickListener(this);
        llEInformation.setOnClickListener(this);
        llAfterSale.setOnClickListener(this);

        layoutSignIn.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        ll_sdwan.setOnClickListener(this);
        ll_auth_card.setOnClickListener(this);
        llAuth.setOnClickListener(this);

        // The null-or-empty client id is the logged-out test used across this fragment, the same
        // condition TextUtils.isEmpty checks in setInfoText.
        if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
            changeLayout(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.personal_nol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            account.setCompoundDrawables(drawable, null, null, null);
        } else {
            account.setText(CachePreferences.getUserData().getAccount());
            Drawable drawable = getResources().getDrawable(R.drawable.personal_nol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            account.setCompoundDrawables(drawable, null, null, null);
            changeLayout(View.VISIBLE);
            // After changeLayout, so its choice between llAuth and ll_auth_card stands.
            setInfoText();
            if (InitNetworkInterface.getInstance().getSignInData() != null)
                signIn.setText(InitNetworkInterface.getInstance().getSignInData().isIs_sign() ? "已签到" : "签到");
        }
        setMessage();

        //红点
        if (AboutTelrotecUtils.getInstance().getAboutTelrotecBean()==null){
            ll_order.setVisibility(View.GONE);
            return ;
        }
        if (AboutTelrotecUtils.getInstance().getAboutTelrotecBean().isCanUpdate()){
            redPoint.setVisibility(View.VISIBLE);
        }else {
            redPoint.setVisibility(View.GONE);
        }

        // Must stay after the changeLayout call above, which would otherwise leave ll_order
        // visible regardless of getWK().
        if (CachePreferences.getWK()){
            //是否显示订单入口
            ll_order.setVisibility(View.VISIBLE);
        }else {
            ll_order.setVisibility(View.GONE);
        }

    }

    /**
     * When the count has not been loaded yet, the three badges keep their current state, but the
     * e-information badge is still refreshed.
     */
    private void setMessage() {
        messageCount = InitNetworkInterface.getInstance().getMessageCount();
        if (messageCount != null) {
            if (messageCount.getMsg_total() > 0) {
                message_new_msg.setVisibility(View.VISIBLE);
                // Counts are capped for display: 150 shows "99", 7 shows "7", and 0 or less hides
                // the badge.
                if (messageCount.getMsg_total() > 99) {
                    message_new_msg.setText("99");
                } else {
                    message_new_msg.setText("" + messageCount.getMsg_total());
                }
            } else {
                message_new_msg.setVisibility(View.GONE);
            }
            if (messageCount.getAlarm_total() > 0) {
                alarm_new_msg.setVisibility(View.VISIBLE);
                if (messageCount.getAlarm_total() > 99) {
                    alarm_new_msg.setText("99");
                } else {
                    alarm_new_msg.setText("" + messageCount.getAlarm_total());
                }
            } else {
                alarm_new_msg.setVisibility(View.GONE);
            }
            if (messageCount.getSdwan_total() > 0) {
                sdwan_new_msg.setVisibility(View.VISIBLE);
                if (messageCount.getSdwan_total() > 99) {
                    sdwan_new_msg.setText("99");
                } else {
                    sdwan_new_msg.setText("" + messageCount.getSdwan_total());
                }
            } else {
                sdwan_new_msg.setVisibility(View.GONE);
            }
        }
        setEInforMessage();
    }

    /**
     * The e-information badge is always hidden, whatever the event that triggers it.
     */
    private void setEInforMessage() {
        eInformationNewMsg.setVisibility(View.GONE);

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        // Loads the agent info that setInfoText and the consx click read back from
        // ContractorRecruitmentManager.
        ContractorRecruitmentManager.getInstance().loadInfo();
    }

    /**
     * Opens the WeChat mini program. qrLink and title are appended to the path exactly as given.
     * miniprogramType 0 selects the released build in the WeChat SDK.
     */
    public static void toWeChatScanDirect(Context context, String qrLink, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID";
        req.path = "pages/qrcode/qrcode?qrlink=" + qrLink + "&title=" + title;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_sign_in:
                startActivity(SignInActivity.getStartIntent(getMContext()));
                break;
            case R.id.ll_user:
                // A logged-out user goes to one-tap phone login when the number has been
                // preloaded, and to the regular login screen otherwise. A logged-in user opens
                // account management.
                if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                    if (AliPhoneNumberManager.getInstance().isLoadPhone()) {
                        AliPhoneNumberManager.getInstance().setLoginType(1);
                        AliPhoneNumberManager.getInstance().getVerifyToken();
                    } else {
                        startActivity(LoginActivity.getStartIntent(getMContext(), 1));
                    }
                } else {
                    startActivity(new Intent(getMContext(), AccountManagerActivity.class));
                }
                break;
            case R.id.ll_alarm:
                // Alarms and messages share AlarmActivity. The code passed in (100 here, 200
                // below) selects which list it shows.
                startActivity(AlarmActivity.getStartIntent(getMContext(), 100));
                break;
            case R.id.ll_message:
                startActivity(AlarmActivity.getStartIntent(getMContext(), 200));
                break;
            case R.id.ll_call:
                startActivity(new Intent(getMContext(), AboutTelrotecActivity.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(getMContext(), TestHistoryActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getMContext(), SettingActivity.class));
                break;
            case R.id.ll_info:
                startActivity(WebPageActivity.getStartIntent(getActivity(), "信息维护", "https://www.vendor.example/projectDesign/plan/product2/info.html", 1));
                break;
            case R.id.ll_sdwan:
                IKInnerWebWrapper.openFreeSdwan(getActivity());
                break;

            case R.id.ll_e_information://e资讯
                LogUtils.i("点击 e 资讯");
                //打点
                ECloudClient.getInstance().recordCheckForum("e 资讯");

                startActivity(new Intent(getMContext(), EInformationActivity.class));
                break;

            case R.id.ll_my_business://我的业务
                startActivity(new Intent(getMContext(), MyBusinessActivity.class));

                break;

            case R.id.ll_after_sale://售后服务
                startActivity(AfterSaleListActivity.getStartIntent(getMContext()));
                break;
            case R.id.consx:
                // getBean() must already hold data from loadInfo() here; consx is clickable from
                // setUpView onward.
                toWeChatScanDirect(getActivity(), ContractorRecruitmentManager.getInstance().getBean().qr_code, ContractorRecruitmentManager.getInstance().getBean().staff_title);
                break;

            case R.id.ll_auth_card:
            case R.id.ll_auth:
                ContractorRecruitmentActivity.start(getActivity());
                break;
            case R.id.ll_order_order:
                //订单
                startActivity(WebPageActivity.getStartIntent(getMContext(), "订单列表", "https://mini.vendor.example/agent/index.html", 1));

                break;
            case R.id.ll_view_certificate:
                CheckCertificateActivity.start(getActivity());
                break;

            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregister before super so no bus event reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
