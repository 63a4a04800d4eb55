/*
 * Full-screen sign-in reminder popup shown over an activity. The constructor inflates the layout,
 * binds the annotated views and seeds the checkbox from SignInUtil. Clicks then close the window,
 * flip and save the reminder choice, or post a sign-in request on the default EventBus and close.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.SignInUtil;

import de.greenrobot.event.EventBus;

/**
 * 签到提醒
 */
public class SignInWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.no_longer_prompt)
    LinearLayout noLongerPrompt;
    @BindView(R.id.sign_in)
    TextView signIn;

    private Activity activity;

    public SignInWindow(Activity activity) {
        // Width and height of -1 are MATCH_PARENT, so the window covers the whole screen.
        super(activity.getLayoutInflater().inflate(R.layout.window_sign_in, null), -1, -1);
        this.activity = activity;
        // Must run before the listener setup below, which dereferences the bound fields.
        AnnotateUtils.injectViews(this, getContentView());

        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);

        checkbox.setChecked(SignInUtil.getInstance().isRemubder());
        close.setOnClickListener(this);
        signIn.setOnClickListener(this);
        noLongerPrompt.setOnClickListener(this);
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.no_longer_prompt:
                // The checkbox is flipped first and its new state is then saved, so the view and
                // the stored choice stay equal.
                checkbox.setChecked(!checkbox.isChecked());
                SignInUtil.getInstance().changeRemuber(checkbox.isChecked());
                break;
            case R.id.sign_in:
                //执行签到
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.TO_SIGN_IN));
                dismiss();
                break;
        }
    }

}
