/*
 * Hosts two WebViewFragment tabs, project and programme, inside R.id.web_content, and changes the
 * tab styling to match the one shown. setUpView puts in the project page. After that, showFragment
 * hides the current page and adds or shows the target, so each page keeps its state once it is
 * loaded. currentFragment is the state shared by tab clicks, back handling and the EventBus
 * handler. The programme tab needs a cached client id. The fragment registers with EventBus in
 * setUpView and unregisters in onDestroy.
 */
package com.obvadex.ecloud.view.assist;

import android.graphics.Typeface;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.user.login.LoginActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AssistFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both page URLs are built by appending a path to DOMAIN.
     */
    public static final String DOMAIN = "https://www.telrotec8.com/projectDesign/plan2/";
    public static final String PROJECT_URL = DOMAIN + "product/index.html";
    public static final String PROGRAMME_URL = DOMAIN + "design/index.html";

    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.layout_title_bar)
    View layoutTitleBar;

    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.line_project)
    View line_project;
    @BindView(R.id.tv_programme)
    TextView tv_programme;
    @BindView(R.id.line_programme)
    View line_programme;
    @BindView(R.id.layout_project)
    View layout_project;
    @BindView(R.id.layout_programme)
    View layout_programme;
    @BindView(R.id.home_tab)
    View homeTab;

    /**
     * currentFragment is only ever set to projectFragment or programmeFragment.
     */
    private BaseFragment currentFragment;
    private WebViewFragment projectFragment;
    private WebViewFragment programmeFragment;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_assistt;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(this);
        programmeFragment = WebViewFragment.newInstance(PROGRAMME_URL);
        projectFragment = WebViewFragment.newInstance(PROJECT_URL);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace adds projectFragment here, so a later showFragment(projectFragment) takes the
        // show branch instead of adding it a second time.
        currentFragment = projectFragment;
        fragmentTransaction.replace(R.id.web_content, currentFragment);
        fragmentTransaction.commit();

        // The argument is false because the transaction above already placed the project page, so
        // this call only styles the tabs.
        showProject(false);

        layout_programme.setOnClickListener(onTabClick);
        layout_project.setOnClickListener(onTabClick);
        backView.setOnClickListener(this);
    }

    /**
     * Does nothing when fragment is already current (checked by reference). A fragment is added on
     * its first visit and shown on later ones, and hiding the old one instead of removing it keeps
     * its page. commitAllowingStateLoss does not throw after the state has been saved, but the
     * change may then be lost on restore.
     */
    private void showFragment(BaseFragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!fragment.isAdded())
                transaction
                        .hide(currentFragment)
                        .add(R.id.web_content, fragment)
                        .commitAllowingStateLoss();
            else
                transaction
                        .hide(currentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();

            currentFragment = fragment;
        }
    }

    private final View.OnClickListener onTabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_project:
                    if (currentFragment == projectFragment)
                        return;

                    showProject(true);
                    break;
                case R.id.layout_programme:
                    if (currentFragment == programmeFragment)
                        return;

                    // When the client id is null, LoginActivity opens with argument 1 and the tab
                    // stays as it was.
                    if (CachePreferences.getClientId() == null) {
                        startActivity(LoginActivity.getStartIntent(getActivity(), 1));
                        return;
                    }
                    showProgramme();
                    break;
            }
        }
    };

    /**
     * The selected tab gets 17dip bold text and a visible underline. The other tab gets 15dip
     * normal text and its line is hidden.
     */
    public void showProgramme() {
        showFragment(programmeFragment);
        tv_programme.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tv_project.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv_programme.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_project.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        line_programme.setVisibility(View.VISIBLE);
        line_project.setVisibility(View.GONE);
    }

    /**
     * With isWeb false, only the styling changes and the fragment shown stays the same.
     */
    public void showProject(boolean isWeb) {
        if (isWeb) {
            showFragment(projectFragment);
        }
        tv_programme.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv_project.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tv_programme.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_project.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        line_programme.setVisibility(View.GONE);
        line_project.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the title bar and hides the home tab row. hideBackTitle reverses this.
     */
    public void showBackTitle() {
        layoutTitleBar.setVisibility(View.VISIBLE);
        homeTab.setVisibility(View.GONE);
    }

    public void hideBackTitle() {
        layoutTitleBar.setVisibility(View.GONE);
        homeTab.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public boolean isWeb() {
        return currentFragment instanceof WebViewFragment;
    }

    /**
     * Returns the result of goBack on the current page, or true when the current fragment is not a
     * WebViewFragment.
     */
    public boolean onBackPressed() {
        if (isWeb())
            return ((WebViewFragment) currentFragment).goBack();
        else
            return true;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        // The cast relies on currentFragment being a WebViewFragment.
        if (v == backView) {
            ((WebViewFragment) currentFragment).goBack();
        }
    }

    /**
     * MainThread mode means the UI changes run on the main thread. Only id 9 does anything: it
     * switches to the project page. Every other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == 9)
            showProject(true);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in setUpView. Without it, the destroyed fragment would
        // stay subscribed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
