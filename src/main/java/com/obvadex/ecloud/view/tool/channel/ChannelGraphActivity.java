/*
 * Hosts a Wi-Fi channel screen that swaps fragments inside one container. The fragments are
 * channel graphs and channel ratings for the 2.4G, 5.2G and 5.8G bands, plus a 5G tab and a
 * signal-strength tab. Content is shown only when the fine-location permission is granted and the
 * GPS provider is on; otherwise a prompt panel appears and its button leads to the matching
 * settings screen. Two ChangeChannelWindow popups choose the view type and the band. The chosen
 * band is kept in index, which the filter popup, the signal-count label and EventBus ChannelBean
 * events all read to decide which ChannelFragment's channel layout map to use. ChannelUtil is
 * started in setUpData and stopped in onDestroy, and the EventBus registration made in init is
 * undone in onDestroy.
 */
package com.obvadex.ecloud.view.tool.channel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ChannelUtil;
import com.obvadex.ecloud.util.JumpPermissionManagement;
import com.obvadex.ecloud.weight.ChangeChannelWindow;
import com.obvadex.ecloud.weight.FilterChannelWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the three tab labels itself; every other clickable view gets its own anonymous
 * listener.
 */
public class ChannelGraphActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Prompt panel shown in place of content when permission or GPS is missing; it holds the open
     * button and the no_jurisdiction message.
     */
    @BindView(R.id.layout_open_gps)
    RelativeLayout layoutOpenGps;

    /**
     * Always toggled opposite to layoutOpenGps, so only one of the two is visible.
     */
    @BindView(R.id.content)
    View content;

    @BindView(R.id.hz_2_4)
    TextView hz_2_4;
    @BindView(R.id.hz_5)
    TextView hz_5;
    @BindView(R.id.signal_strength)
    TextView signal_strength;

    /**
     * Channel-graph fragments built in setUpData with argument "key" set to 0, 1 and 2, matching
     * the 2.4G, 5.2G and 5.8G entries of channelWindow.
     */
    private ChannelFragment hz2_4Fragment, fragment_5_2, fragment_5_8;
    private HZ_5Fragment hz_5Fragment;
    private SignalStrengthFragment signalStrengthFragment;
    /**
     * Fragment currently visible in mFl_content. showFragment hides it before showing another, so
     * it is set in setUpData before any switch can happen.
     */
    private BaseFragment currentFragment;
    /**
     * Tab labels in order 2.4G, 5G, signal strength; onClick clears every background in this array
     * before highlighting the tapped one.
     */
    private TextView[] tabs;

    @BindView(R.id.open)
    TextView open;

    @BindView(R.id.no_jurisdiction)
    TextView no_jurisdiction;
    /**
     * Left empty, so losing the network leaves this screen as it is.
     */
    @Override
    protected void noNetWork() {
    }


    /**
     * The label's text doubles as state: "信道图" (graph) or "信道评级" (rating) decides which fragment a
     * band change shows.
     */
    @BindView(R.id.change_view)
    TextView changeView;
    /**
     * Its text is read back as the band state when the view type changes, so it must match one of
     * the band strings exactly.
     */
    @BindView(R.id.change_signal)
    TextView changeSignal;
    /**
     * Shows "信号数量：" (signal count); tapping it toggles the filter popup. It is hidden in rating
     * mode.
     */
    @BindView(R.id.channel_number)
    TextView channelNumber;

    /**
     * Both popups inflate the same layout and differ only in the list they are given.
     */
    private ChangeChannelWindow channelWindow, typeWindow;

    private void initWindow(){
        typeWindow= new ChangeChannelWindow(this,getLayoutInflater().inflate(R.layout.layout_change_channel,null));
        channelWindow= new ChangeChannelWindow(this,getLayoutInflater().inflate(R.layout.layout_change_channel,null));

        // Entry order fixes the index passed to onItemClick: 0 is the graph view, 1 is the rating
        // view.
        List<String> list=new ArrayList<>();
        list.add("信道图");
        list.add("信道评级");
        typeWindow.setList(list);


        // Index 0, 1, 2 here uses the same numbering as the index field and the fragments' "key"
        // argument.
        List<String> list1=new ArrayList<>();
        list1.add("2.4G");
        list1.add("5.2G");
        list1.add("5.8G");
        channelWindow.setList(list1);

        typeWindow.setOnItemClickListener(new ChangeChannelWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index){
                    case 0:
                        channelNumber.setVisibility(View.VISIBLE);
                        changeView.setText("信道图");
                        // The band is taken from the label text, so switching view type keeps the
                        // band. If the label holds none of these strings, only the label and count
                        // visibility change.
                        switch (getText(changeSignal)){
                            case "2.4G":
                                showFragment(hz2_4Fragment);
                                break;
                            case "5.2G":
                                showFragment(fragment_5_2);
                                break;
                            case "5.8G":
                                showFragment(fragment_5_8);
                                break;
                        }
                        break;
                    case 1:
                        channelNumber.setVisibility(View.GONE);
                        changeView.setText("信道评级");
                        switch (getText(changeSignal)){
                            case "2.4G":
                                showFragment(channelGrade_2_4);
                                break;
                            case "5.2G":
                                showFragment(channelGrade_5_2);
                                break;
                            case "5.8G":
                                showFragment(channelGrade_5_8);
                                break;
                        }
                        break;
                }
                typeWindow.dismiss();
            }
        });
        channelWindow.setOnItemClickListener(new ChangeChannelWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Stored first so the filter popup callbacks and onEvent work on the newly chosen
                // band.
                ChannelGraphActivity.this.index=index;
                switch (index){
                    case 0:
                        changeSignal.setText("2.4G");
                        // The fragment's layout may not exist yet if it was never shown. In that
                        // case the count shows 0 and the filter list is left as it was.
                        if (hz2_4Fragment.getmChannelLayout() != null && hz2_4Fragment.getmChannelLayout().getMap() != null) {
                            window.setList(hz2_4Fragment.getmChannelLayout().getMap());
                            channelNumber.setText("信号数量：" + hz2_4Fragment.getmChannelLayout().getMap().size());
                        }else {
                            channelNumber.setText("信号数量：" + 0);
                        }
                        // Keeps the current view type. For example, in rating mode, choosing 5.8G
                        // shows channelGrade_5_8.
                        showFragment(getText(changeView).equals("信道图")?hz2_4Fragment:channelGrade_2_4);
                        break;
                    case 1:
                        changeSignal.setText("5.2G");
                        if (fragment_5_2.getmChannelLayout() != null && fragment_5_2.getmChannelLayout().getMap() != null) {
                            window.setList(fragment_5_2.getmChannelLayout().getMap());
                            channelNumber.setText("信号数量：" + fragment_5_2.getmChannelLayout().getMap().size());
                        }else {
                            channelNumber.setText("信号数量：" + 0);
                        }
                        showFragment(getText(changeView).equals("信道图")?fragment_5_2:channelGrade_5_2);
                        break;
                    case 2:
                        changeSignal.setText("5.8G");
                        if (fragment_5_8.getmChannelLayout() != null && fragment_5_8.getmChannelLayout().getMap() != null) {
                            window.setList(fragment_5_8.getmChannelLayout().getMap());
                            channelNumber.setText("信号数量：" + fragment_5_8.getmChannelLayout().getMap().size());
                        }else {
                            channelNumber.setText("信号数量：" + 0);
                        }
                        showFragment(getText(changeView).equals("信道图")?fragment_5_8:channelGrade_5_8);
                        break;
                }
                channelWindow.dismiss();
            }
        });
    }

    /**
     * Selected band, 0 to 2. It is written by band selection and by the 2.4G and 5G tabs, and read
     * by the filter popup, the count label and onEvent.
     */
    public int index;
    /**
     * Filter popup listing the channels of the current band's map; its callbacks show or hide
     * channels on that band's layout.
     */
    private FilterChannelWindow window;

    public ChannelUtil mChannelUtil;

    @Override
    protected void init() {
        // Registration must precede the scan so that ChannelBean events reach onEvent; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_wifi_channel_graph;
    }

    /**
     * Set when the user is sent to the app's permission settings. The next onStart consumes it to
     * re-check the permission after returning.
     */
    boolean toPer;
    @Override
    protected void onStart() {
        super.onStart();
        // Ordinary restarts skip the check, so it runs only once per trip to the settings screen.
        if(!toPer) {
            return;
        }
        toPer=false;
        // With the permission now granted, initView still shows the GPS prompt if the provider is
        // off.
        if (havePermission()) {
            initView();
        }
    }

    @Override
    protected void setUpView() {
        getContentLayout().setBackgroundColor(Color.parseColor("#000F1B"));
        getTitleView().setText(getString(R.string.title_ap_location));
        // With permission, opens system location settings using request code 100, which
        // onActivityResult handles. Without it, marks toPer and opens the app permission settings.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(havePermission()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 100);
                }else {
                    toPer=true;
                    JumpPermissionManagement.GoToSetting(ChannelGraphActivity.this);
                }
            }
        });
        // Picks the initial panel. Permission is checked first; GPS state is checked only inside
        // initView.
        if (havePermission()) {
            closeLoadingView();
            layoutOpenGps.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            initView();

        } else {
            closeLoadingView();
            layoutOpenGps.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            open.setText("前往开启");
        }
    }

    /**
     * 判断是否已打开定位权限
     */
    private boolean havePermission() {
        // Queries PackageManager for the package named by the literal at call time, so a grant
        // made in settings is picked up on the next call.
        int i = getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.obvadex.ecloud");
        return i == PackageManager.PERMISSION_GRANTED;
    }

    private void initView() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {  //如果 GPS 模块不可用，要做一个开启 GPS 提示
            // Reuses the permission prompt panel with GPS wording. Because permission is granted
            // here, the open button then leads to location settings.
            closeLoadingView();
            layoutOpenGps.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            no_jurisdiction.setText("请开启 GPS 定位");
            open.setText("开启 GPS");
        } else {
            layoutOpenGps.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request started from the open button.
        if(requestCode==100){
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // If GPS is still off after returning from settings, the screen closes instead of
            // prompting again.
            if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                finish();
            }else {
                layoutOpenGps.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                // Runs the permission and GPS checks again and re-attaches the open listener.
                setUpView();
            }
        }
    }

    @Override
    protected void setUpData() {
        // The popup listeners read the fragment fields only when clicked, so creating the
        // fragments after this call is enough.
        initWindow();

        // Shared instance. onDestroy stops it through getInstance rather than this field.
        mChannelUtil=ChannelUtil.getInstance(this);
        mChannelUtil.start();

        tabs = new TextView[3];
        tabs[0] = hz_2_4;
        tabs[1] = hz_5;
        tabs[2] = signal_strength;

        // Each fragment gets its own Bundle, because setArguments keeps the one passed in.
        Bundle mBundle = new Bundle();
        mBundle.putInt("key", 0);
        hz2_4Fragment = new ChannelFragment();
        hz2_4Fragment.setArguments(mBundle);

        mBundle = new Bundle();
        mBundle.putInt("key", 1);
        fragment_5_2 = new ChannelFragment();
        fragment_5_2.setArguments(mBundle);

        mBundle = new Bundle();
        mBundle.putInt("key", 2);
        fragment_5_8 = new ChannelFragment();
        fragment_5_8.setArguments(mBundle);

        hz_5Fragment = new HZ_5Fragment();
        signalStrengthFragment = new SignalStrengthFragment();

        // Rating fragments use the same key numbering as the graph fragments: 0, 1 and 2 for 2.4G,
        // 5.2G and 5.8G.
        channelGrade_2_4=new ChannelGradeFragment();
        mBundle = new Bundle();
        mBundle.putInt("key", 0);
        channelGrade_2_4.setArguments(mBundle);

        channelGrade_5_2=new ChannelGradeFragment();
        mBundle = new Bundle();
        mBundle.putInt("key", 1);
        channelGrade_5_2.setArguments(mBundle);

        channelGrade_5_8=new ChannelGradeFragment();
        mBundle = new Bundle();
        mBundle.putInt("key", 2);
        channelGrade_5_8.setArguments(mBundle);

        // onShow and onHidden receive channel strings and apply them to the channel layout of the
        // fragment chosen by index. An index outside 0 to 2 does nothing.
        window=new FilterChannelWindow(this, LayoutInflater.from(this).inflate(R.layout.window_filter_channel, null), new FilterChannelWindow.OnItemClickListener() {
            @Override
            public void onShow(List<String> list) {
                switch (index) {
                    case 0:
                        for (int i=0;i<list.size();i++){
                            hz2_4Fragment.getmChannelLayout().showChannel(list.get(i));
                        }
                        break;
                    case 1:
                        for (int i=0;i<list.size();i++){
                            fragment_5_2.getmChannelLayout().showChannel(list.get(i));
                        }
                        break;
                    case 2:
                        for (int i=0;i<list.size();i++){
                            fragment_5_8.getmChannelLayout().showChannel(list.get(i));
                        }
                        break;
                }

            }

            @Override
            public void onHidden(List<String> list) {
                switch (index) {
                    case 0:
                        for (int i=0;i<list.size();i++){
                            hz2_4Fragment.getmChannelLayout().hideChannel(list.get(i));
                        }
                        break;
                    case 1:
                        for (int i=0;i<list.size();i++){
                            fragment_5_2.getmChannelLayout().hideChannel(list.get(i));
                        }
                        break;
                    case 2:
                        for (int i=0;i<list.size();i++){
                            fragment_5_8.getmChannelLayout().hideChannel(list.get(i));
                        }
                        break;
                }
            }
        });

        // Sets the title to tool_channel; whichever of this call and the one in setUpView runs
        // last decides the title shown.
        getTitleView().setText(getString(R.string.tool_channel));
        // Highlights the 2.4G tab because the 2.4G graph is the initial fragment.
        tabs[0].setBackgroundResource(R.drawable.tab_left);
        for (TextView textView : tabs) {
            textView.setOnClickListener(this);
        }


        // The first fragment is put in with replace and recorded as currentFragment, so later
        // showFragment calls can hide it.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentFragment = hz2_4Fragment;
        fragmentTransaction.replace(R.id.mFl_content, hz2_4Fragment);
        fragmentTransaction.commit();



        channelNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap closes the popup; otherwise the list and count are refreshed just
                // before showing.
                if(window.isShowing()){
                    window.dismiss();
                }else {
                    switch (index) {
                        case 0:
                            window.setList(hz2_4Fragment.getmChannelLayout().getMap());
                            channelNumber.setText("信号数量：" + hz2_4Fragment.getmChannelLayout().getMap().size());
                            window.setList(hz2_4Fragment.getmChannelLayout().getMap());
                            break;
                        case 1:
                            // When the 5.2G layout or its map is not ready, a count of 0 is shown
                            // and the method returns before window.show, so the popup stays
                            // closed.
                            if (fragment_5_2.getmChannelLayout() != null && fragment_5_2.getmChannelLayout().getMap() != null) {
                                window.setList(fragment_5_2.getmChannelLayout().getMap());
                                channelNumber.setText("信号数量：" + fragment_5_2.getmChannelLayout().getMap().size());
                                window.setList(fragment_5_2.getmChannelLayout().getMap());
                            } else {
                                channelNumber.setText("信号数量：" + 0);
                                return;
                            }
                            break;
                        case 2:
                            window.setList(fragment_5_8.getmChannelLayout().getMap());
                            channelNumber.setText("信号数量：" + fragment_5_8.getmChannelLayout().getMap().size());
                            window.setList(fragment_5_8.getmChannelLayout().getMap());
                            break;
                    }
                    window.show(channelNumber);
                }
            }
        });

        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeWindow.show(changeView);
            }
        });

        changeSignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelWindow.show(changeSignal);
            }
        });
    }

    /**
     * Rating fragments created in setUpData; the typeWindow and channelWindow listeners switch to
     * them.
     */
    private ChannelGradeFragment channelGrade_2_4,channelGrade_5_2,channelGrade_5_8;

    @Override
    public void onClick(View view) {

        // Clears all three tab backgrounds so that only the tapped tab ends up highlighted.
        for (TextView textView : tabs) {
            textView.setBackground(null);
        }
        switch (view.getId()) {
            case R.id.hz_2_4:
                index=0;
                hz_2_4.setBackgroundResource(R.drawable.tab_left);
                // Recreates the 2.4G fragment with key 0 if it is missing, so showFragment never
                // receives null here.
                if (hz2_4Fragment == null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("key", 0);
                    hz2_4Fragment = new ChannelFragment();
                    hz2_4Fragment.setArguments(mBundle);
                }
                showFragment(hz2_4Fragment);
                break;
            case R.id.hz_5:
                index=1;
                hz_5.setBackgroundResource(R.drawable.tab_right);
                showFragment(hz_5Fragment);
                break;
            // Leaves index unchanged, so the filter popup and count keep referring to the last
            // selected band.
            case R.id.signal_strength:
                signal_strength.setBackgroundResource(R.drawable.tab_right);
                showFragment(signalStrengthFragment);
                break;
            default:
                break;
        }

    }


    /**
     * Does nothing when the target is already current. Otherwise it adds the fragment on first
     * display, or shows it if already added, after hiding the current one. Hidden fragments stay
     * added and keep their state. commitAllowingStateLoss lets a switch go through even after
     * state has been saved.
     */
    private void showFragment(BaseFragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.mFl_content, fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }


    /**
     * Runs on the main thread for each ChannelBean posted. The bean itself is not read; it only
     * triggers a refresh of the filter list and count for the band in index.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelBean bean) {
        switch (index) {
            case 0:
                window.setList(hz2_4Fragment.getmChannelLayout().getMap());
                channelNumber.setText("信号数量：" + hz2_4Fragment.getmChannelLayout().getMap().size());
                window.setList(hz2_4Fragment.getmChannelLayout().getMap());
                break;
            case 1:
                if (fragment_5_2.getmChannelLayout() != null && fragment_5_2.getmChannelLayout().getMap() != null) {
                    window.setList(fragment_5_2.getmChannelLayout().getMap());
                    channelNumber.setText("信号数量：" + fragment_5_2.getmChannelLayout().getMap().size());
                    window.setList(fragment_5_2.getmChannelLayout().getMap());
                } else {
                    channelNumber.setText("信号数量：" + 0);
                }
                break;
            case 2:
                window.setList(fragment_5_8.getmChannelLayout().getMap());
                channelNumber.setText("信号数量：" + fragment_5_8.getmChannelLayout().getMap().size());
                window.setList(fragment_5_8.getmChannelLayout().getMap());
                break;
        }

    }

    /**
     * Lets other code set the count label directly with the same "信号数量：" prefix.
     */
    public void setChannelNumber(int i){
        channelNumber.setText("信号数量：" + i);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared ChannelUtil and unregisters from EventBus before the base class tears
        // down the activity.
        ChannelUtil.getInstance(this).stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
