/*
 * Full-screen dialog that pages through transfer records in a gallery-style banner, starting at a
 * given index. The constructor sets the content and size and then shows the dialog at once, and
 * that show call triggers onCreate, where the banner and adapter are built. Confirm taps pass the
 * record to the caller's listener. Cancel taps remove that page, or close the dialog when it is
 * the last one, and then tell the caller without the record.
 */
package com.obvadex.ecloud.view.network.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.telrotec.ikui.helper.DisplayHelper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class NetworkTransferBannerDialog extends Dialog {
    private  List<TransferNetworkBean> data;
    private Banner mBanner;
    private int position;
    private  OnDialogActionListener listener;
    private NetworkTransferBannerAdapter mAdapter;
    public NetworkTransferBannerDialog(Context context, List<TransferNetworkBean> data, int position, OnDialogActionListener listener) {
        super(context, R.style.IKDialog);
        this.data = data;
        this.position = position;
        this.listener = listener;
        // init calls show, so constructing the dialog is enough to display it.
        init(context);
    }

    public void init(Context context){
        setContentView(R.layout.dialog_network_transfer_banner);
        // The window is sized to the full screen width and height in pixels, which makes the
        // dialog cover the whole display.
        getWindow().setLayout(DisplayHelper.getScreenWidth(context), DisplayHelper.getScreenHeight(context));
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        mBanner = findViewById(R.id.banner);
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DisplayHelper.dp2px(getContext(), 10)));
        mBanner.setIndicator(new CircleIndicator(getContext()));
        // Gives the gallery effect, where the pages next to the current one are partly visible at
        // the sides.
        mBanner.setBannerGalleryEffect(25, 15);
        mAdapter = new NetworkTransferBannerAdapter(data);
        mBanner.setAdapter(mAdapter);
        // Opens on the page the caller chose, which is expected to be an index into data.
        mBanner.setCurrentItem(position);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        mAdapter.setOnDialogActionListener(new NetworkTransferBannerAdapter.OnDialogActionListener() {
            @Override
            public void onConfirm(TransferNetworkBean data) {
                if (listener != null) {
                    listener.onConfirm(data);
                }
            }

            @Override
            public void onCancel(TransferNetworkBean data) {
                // With two records, cancelling one removes it and leaves one page. With only one,
                // the dialog closes instead, so the banner never shows an empty list.
                if (mAdapter.getSize() > 1) {
                    mAdapter.removeData(data);
                } else {
                    dismiss();
                }
                // The caller is told after the removal or dismissal, and it gets no record.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Replaces the adapter's data and jumps to position. mAdapter and mBanner exist only after
     * onCreate, which the constructor's show call has already run.
     */
    public void refreshData(List<TransferNetworkBean> data,int position){
        this.data = data;
        mAdapter.setDatas(data);
        mAdapter.notifyDataSetChanged();
        mBanner.setCurrentItem(position);

    }

    /**
     * Removes the record from the list this dialog holds, then redraws the adapter.
     */
    public void removeData(TransferNetworkBean data){
        this.data.remove(data);
        mAdapter.notifyDataSetChanged();
    }

    public interface OnDialogActionListener {
        void onConfirm(TransferNetworkBean data);
        void onCancel();
    }
}
