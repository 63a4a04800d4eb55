/*
 * Bottom popup offering download and delete for one CloudBackupBean, with the bean's file_savename
 * shown as the title. setTitle must be called before either button is used, since the bean it
 * stores is what both buttons hand to the listener. show dims the activity to half alpha, and any
 * dismissal restores full alpha.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.CloudBackupBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class CloudBackupWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.delete)
    TextView delete;
    private OnClickListener onClickListener;
    private CloudBackupBean bean;

    public CloudBackupWindow(Activity activity, OnClickListener onClickListener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_cloud_backup_window, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onClickListener = onClickListener;
        // Binding must come before init, which makes this window the click handler of both
        // buttons.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1f);
            }
        });

        delete.setOnClickListener(this);
        download.setOnClickListener(this);

    }

    /**
     * Stores bean for the click handler as well as setting the text, so bean must not be null.
     */
    public void setTitle(CloudBackupBean bean) {
        this.bean = bean;
        title.setText(bean.getFile_savename());
    }

    public void show() {
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        // Each button reports the stored bean to the listener before the popup closes, and the
        // dismiss then triggers the alpha restore.
        switch (v.getId()) {
            case R.id.delete:
                onClickListener.onDelete(bean);
                dismiss();
                break;
            case R.id.download:
                onClickListener.onDownload(bean);
                dismiss();
                break;
        }

    }

    public interface OnClickListener {
        void onDelete(CloudBackupBean bean);

        void onDownload(CloudBackupBean bean);
    }


}
