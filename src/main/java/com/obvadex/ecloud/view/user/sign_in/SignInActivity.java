/*
 * Daily sign-in screen. On every onStart it asks SignInPresenter for sign data, then shows the
 * points, a seven-day progress row, the next day's reward and the treasure-box hint. Buttons open
 * the points list, box draw, points exchange and rules screens. A "no longer prompt" row toggles a
 * preference that is held in isRemember and written to SignInUtil only in onDestroy.
 */
package com.obvadex.ecloud.view.user.sign_in;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.model.SignInBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.SignInUtil;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.weight.SignGoldView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分签到
 */

public class SignInActivity extends TitleActivity implements SignInView {
    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.sign_gold_view)
    SignGoldView signGoldView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.no_longer_prompt)
    LinearLayout noLongerPrompt;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.sign_hint)
    TextView signHint;
    @BindView(R.id.luck_draw_hint)
    TextView luckDrawHint;
    @BindView(R.id.luck_draw)
    RelativeLayout luckDraw;
    @BindView(R.id.my_integral)
    TextView myIntegral;
    @BindView(R.id.integral_exchange)
    RelativeLayout integralExchange;

    private SignInPresenter presenter;
    /**
     * Local copy of the stored preference. It is flipped in onClick and saved only in onDestroy.
     */
    private boolean isRemember;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        presenter = new SignInPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        isRemember = SignInUtil.getInstance().isRemubder();
        // The checkbox cannot be tapped directly. Only the noLongerPrompt row changes it, which
        // keeps it matched to isRemember.
        checkbox.setClickable(false);
        checkbox.setChecked(isRemember);
        rightText.setOnClickListener(this);
        luckDraw.setOnClickListener(this);
        myIntegral.setOnClickListener(this);
        integralExchange.setOnClickListener(this);
        noLongerPrompt.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart, rather than setUpData, refreshes points and status each time the
        // user returns from one of the screens opened here.
        presenter.loadSignData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.my_integral:
                startActivity(MyIntegralActivity.getStartIntent(this));
                break;
            case R.id.luck_draw:
                startActivity(BoxDrawActivity.getStartIntent(this));
                break;
            case R.id.integral_exchange:
                startActivity(IntegralExchangeActivity.getStartIntent(this));
                break;
            case R.id.no_longer_prompt:
                // The message is chosen from the value before the flip below.
                if (isRemember)
                    Alerter.createSuccess(this)
                            .setText("开启成功").show();
                else
                    Alerter.createSuccess(this)
                            .setText("取消成功").show();
                isRemember = !isRemember;
                checkbox.setChecked(isRemember);
                break;
            case R.id.right_text:
                startActivity(ActivityRulesActivity.getStartIntent(this));
                break;
        }
    }

    @Override
    public void onLoadSignDataSuccess(SignInBean bean) {
        if (loadingLayout.getVisibility() == View.VISIBLE)
            loadingLayout.setVisibility(View.GONE);
        point.setText(bean.getPoint() + "");
        List<Integer> list = new ArrayList<>();
        // Builds seven flags: 1 for each day up to getDays and 0 after. For example, days = 3
        // gives [1,1,1,0,0,0,0].
        for (int i = 1; i <= 7; i++) {
            list.add(i <= bean.getDays() ? 1 : 0);
        }
        // When sign_status is true, the bean is stored in InitNetworkInterface, a success alert is
        // shown and UPDATE_SIGN_IN_STATUS is posted. This happens on every load that reports that
        // status, including loads after onStart.
        if (bean.isSign_status()) {
            InitNetworkInterface.getInstance().setSignInBean(bean);
            Alerter.createSuccess(this).setText("签到成功").show();
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SIGN_IN_STATUS));
        }
        signGoldView.setList(list);
        // At 7 days a fixed line is shown. Otherwise the entry at index days of
        // signGoldView.getList() (read after setList above) gives the next day's points. For
        // example, days = 3 reads index 3, the fourth day.
        signHint.setText(bean.getDays() == 7 ? "～ 再接再厉 ～" : "～ 明日签到可得 " + signGoldView.getList().get(bean.getDays()).getPoint() + " 积分 ～");
        // has_free chooses between the free-box text and the 10-points text.
        luckDrawHint.setText(bean.isHas_free() ? "免费开宝箱" : "10积分开宝箱");
    }

    @Override
    public void loadIntegralExchangeSuccess(int myIntegral, List<IntegralBean> list) {

    }

    @Override
    public void loadMyIntegralSuccess() {

    }

    @Override
    public void onExchangeSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // The toggle is saved here, so a change persists only if the activity reaches onDestroy.
        SignInUtil.getInstance().changeRemuber(isRemember);
        presenter.detachView();
        super.onDestroy();
    }
}
