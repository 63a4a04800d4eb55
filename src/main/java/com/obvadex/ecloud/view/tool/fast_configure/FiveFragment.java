/*
 * Wizard page that offers either finishing or binding a cloud account, depending on whether the
 * activity holds a gwid. FourthFragment stores that gwid when registration succeeds. loadData sets
 * the button label and hint only once the page is both prepared and visible. The label text then
 * decides what a click does.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.BindView;

public class FiveFragment extends FastConfigureBaseFragment implements View.OnClickListener {

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.bind)
    TextView bind;
    private boolean mIsFirst = true;
    private boolean mIsPrepared;

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        bind.setOnClickListener(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_five;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the views as ready; loadData still waits for the page to be visible.
        mIsPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // mIsVisible comes from the base fragment, so this runs only after onActivityCreated and
        // only while the page is shown.
        if (!mIsPrepared || !mIsVisible || !mIsFirst)
            return;

        // A null gwid means no registration result, so the hint is hidden and the button just
        // finishes.
        if (((FastConfigureActivity) getActivity()).getGwid() == null) {
            hint.setVisibility(View.GONE);
            bind.setText("完成");
        } else {
            hint.setVisibility(View.VISIBLE);
            bind.setText("绑定云账号");
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void next() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind) {
            // The label written in loadData doubles as state: "完成" closes the activity, any other
            // text moves one page forward to the binding step.
            if (bind.getText().toString().trim().equals("完成")) {
                getActivity().finish();
            }
            else {
                ViewPager viewPager = ((FastConfigureActivity) getActivity()).viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }
}
