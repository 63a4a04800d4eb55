/*
 * Drives an AP locating session through a non-cancelable dialog with an animated icon. The Builder
 * inflates the layout, sizes the window and holds the gateway id and MAC that the dialog reads
 * back later. Showing the dialog sends a request with switch "on" and starts the animation; the
 * stop button sends the same request with "off" and dismisses, and every dismissal stops the
 * animation. Set the gateway id and MAC before showing, since show() reads them at that moment.
 */
package com.obvadex.ecloud.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogApLocationBinding;
import com.obvadex.ecloud.network.HttpClient;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.IKToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * AP寻位
 *
 */
public class APLocationDialog extends AppCompatDialog {

    /**
     * The Builder passes itself in before its binding is inflated; this works because nothing
     * reads mBuilder until show().
     */
    public APLocationDialog(Context context, Builder builder) {
        super(context, R.style.IKDialog);
        this.mBuilder = builder;
    }

    private final Builder mBuilder;

    @Override
    public void show() {
        super.show();
        // The request runs on an io thread and its result is delivered on the main thread, so the
        // failure handler can touch the dialog and the toast.
        setApLocation(mBuilder.activity, mBuilder.mGwid, mBuilder.mMac, true);
        mBuilder.dialogBinding.stop.setOnClickListener(v -> {
            // The "off" request is sent and the dialog closed at once, without waiting for the
            // reply; a failed reply still calls dismiss again and shows its toast.
            setApLocation(mBuilder.activity, mBuilder.mGwid, mBuilder.mMac, false);
            dismiss();
        });
        // The cast holds because the Builder sets the animation drawable on this icon before the
        // dialog can be shown.
        AnimationDrawable background = (AnimationDrawable) mBuilder.dialogBinding.locationIcon.getDrawable();
        background.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the animation on each way out: the stop button and a failed request.
        AnimationDrawable background = (AnimationDrawable) mBuilder.dialogBinding.locationIcon.getDrawable();
        background.stop();
    }

    /**
     * Builds a gwid/mac/switch map, converts it with IKHttp.covert and calls apLocation; a success
     * reply does nothing, while a failure closes the dialog and toasts the server message on the
     * activity.
     */
    private void setApLocation(Activity activity, String gwid, String mac, boolean on) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", gwid);
        params.put("mac", mac);
        params.put("switch", on ? "on" : "off");

        HttpClient.Builder.getApi()
                .apLocation(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>() {
                    @Override
                    protected void onFailed(int code, String message) {
                        APLocationDialog.this.dismiss();
                        IKToast.create(activity).show(message);
                    }

                    @Override
                    protected void onSuccess(IKBaseEntity entity) {

                    }
                });
    }

    public static class Builder {

        private final Context mContext;
        private final APLocationDialog mDialog;
        private final Activity activity;
        private final DialogApLocationBinding dialogBinding;
        private String mGwid;
        private String mMac;

        public Builder(Activity activity) {
            this.activity = activity;
            this.mContext = activity;
            this.mDialog = new APLocationDialog(activity, this);
            this.dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_ap_location, null, false);
            dialogBinding.locationIcon.setImageResource(R.drawable.ap_location_anim);

            mDialog.addContentView(dialogBinding.getRoot(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a 1080 px wide screen gives a dialog 918 px wide.
            layoutParams.width = (int) (DisplayHelper.getScreenWidth(activity) * 0.85f);
            window.setAttributes(layoutParams);
        }

        public Builder setGwid(String gwid) {
            this.mGwid = gwid;
            return this;
        }

        public Builder setMac(String mac) {
            this.mMac = mac;
            return this;
        }

        public APLocationDialog create() {
            // Not cancelable, so the back key does not close it; only the stop button or a failed
            // request does.
            mDialog.setCancelable(false);
            return mDialog;
        }

        public void show() {
            create().show();
        }
    }
}
