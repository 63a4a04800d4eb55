/*
 * Settings screen for the remote terminal: five switches map to boolean keys in the default
 * SharedPreferences, and two rows open a color picker for the default text and background colors
 * of color scheme 0. Switch changes are not written at once; they are staged on one editor opened
 * in init and applied in onPause and onDestroy. Colors go straight to the ColorStorage from
 * HostDatabase, and each picker reuses the pair cached in mDefaultColors so it changes one entry
 * and keeps the other. A third row opens CommonlyUsedActivity.
 */
package com.obvadex.ecloud.view.user.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.ColorPickerPopup;
import com.telrotec.telnet.data.ColorStorage;
import com.telrotec.telnet.util.HostDatabase;

public class RemoteConnSettingActivity extends TitleActivity {
    @BindView(R.id.layout_text_color)
    LinearLayout layoutTextColor;
    @BindView(R.id.layout_background_color)
    LinearLayout layoutBackgroundColor;
    @BindView(R.id.layout_commonly_used)
    LinearLayout layoutCommonlyUsed;
    @BindView(R.id.key_status)
    ShSwitchView keyStatus;
    @BindView(R.id.not_sleep)
    ShSwitchView notSleep;
    @BindView(R.id.hide_status)
    ShSwitchView hideStatus;
    @BindView(R.id.change_text_size)
    ShSwitchView changeTextSize;
    @BindView(R.id.auto_hide_titlebar)
    ShSwitchView autoHideTitlebar;

    private SharedPreferences prefs;
    /**
     * All switch changes are staged on this single editor and written when onPause or onDestroy
     * calls apply().
     */
    private SharedPreferences.Editor editor;
    private ColorStorage mHostDb;
    /**
     * Cached pair for scheme 0: index 0 is the text color and index 1 the background color,
     * matching how each picker reads and writes them.
     */
    private int[] mDefaultColors;
    /**
     * Set to false when the text picker opens and to true when the background picker opens.
     */
    private boolean isBackground;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_remote_conn_setting;
    }

    @Override
    protected void init() {
        // Every switch listener in setUpView writes to this one editor, which is kept for the
        // screen's lifetime so all staged changes are applied together.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        mHostDb = HostDatabase.get(this);
        // Read once; later picks update this array in place instead of reading the colors again.
        mDefaultColors = mHostDb.getDefaultColorsForScheme(0);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_remote_conn_setting);
        // The second argument of getBoolean is the state shown when the key was never saved: off
        // for alwaysvisible, fullscreen and titlebarhide, on for volumefont and keepalive.
        keyStatus.setOn(prefs.getBoolean("alwaysvisible", false));
        keyStatus.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                // Only staged: prefs.getBoolean still returns the old value until apply runs on
                // the editor.
                editor.putBoolean("alwaysvisible", open);
            }
        });
        hideStatus.setOn(prefs.getBoolean("fullscreen", false));
        hideStatus.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                editor.putBoolean("fullscreen", open);
            }
        });
        changeTextSize.setOn(prefs.getBoolean("volumefont", true));
        changeTextSize.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                editor.putBoolean("volumefont", open);
            }
        });
        notSleep.setOn(prefs.getBoolean("keepalive", true));
        notSleep.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                editor.putBoolean("keepalive", open);
            }
        });
        autoHideTitlebar.setOn(prefs.getBoolean("titlebarhide", false));
        autoHideTitlebar.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                editor.putBoolean("titlebarhide", open);
            }
        });
        // These three rows use this activity as their click listener and are handled in onClick
        // below.
        layoutTextColor.setOnClickListener(this);
        layoutBackgroundColor.setOnClickListener(this);
        layoutCommonlyUsed.setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_text_color:
                isBackground = false;
                // Opens on the cached text color; with alpha enabled, the picked int can carry
                // transparency as well.
                new ColorPickerPopup.Builder(this)
                        .initialColor(mDefaultColors[0])
                        .enableAlpha(true)
                        .okTitle(getString(R.string.confirm))
                        .cancelTitle(getString(R.string.cancel))
                        .showIndicator(true)
                        .showValue(true)
                        .onlyUpdateOnTouchEventUp(true)
                        .build()
                        .show(new ColorPickerPopup.ColorPickerObserver() {
                            @Override
                            public void onColorPicked(int color) {
                                // Writes both entries of scheme 0 at once, passing the cached
                                // background unchanged so only the text color moves.
                                mHostDb.setDefaultColorsForScheme(0, color, mDefaultColors[1]);
                                // Keep the cached pair current so the other picker doesn't revert this one
                                mDefaultColors[0] = color;
                            }
                        });
                break;
            case R.id.layout_background_color:
                isBackground = true;
                new ColorPickerPopup.Builder(this)
                        .initialColor(mDefaultColors[1])
                        .enableAlpha(true)
                        .okTitle(getString(R.string.confirm))
                        .cancelTitle(getString(R.string.cancel))
                        .showIndicator(true)
                        .showValue(true)
                        .onlyUpdateOnTouchEventUp(true)
                        .build()
                        .show(new ColorPickerPopup.ColorPickerObserver() {
                            @Override
                            public void onColorPicked(int color) {
                                // Mirror of the text picker: the cached text color is passed back
                                // as is, and the new background replaces entry 1 both in storage
                                // and in the cache.
                                mHostDb.setDefaultColorsForScheme(0, mDefaultColors[0], color);
                                mDefaultColors[1] = color;
                            }
                        });
                break;
            case R.id.layout_commonly_used:
                startActivity(new Intent(this, CommonlyUsedActivity.class));
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        // Staged switch changes are saved before another screen resumes.
        editor.apply();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Applies whatever is still staged on the editor when the screen ends.
        editor.apply();
        super.onDestroy();
    }
}
