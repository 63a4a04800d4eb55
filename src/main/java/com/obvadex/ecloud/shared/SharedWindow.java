/*
 * Bottom popup that offers share actions. For a picture it shows three targets (QQ, WeChat, save)
 * and hides the second row. Otherwise it shows six share targets and a second row with refresh and
 * browser. Both rows report taps to the same listener. While shown, the activity behind is dimmed
 * to half opacity, and the dismiss listener restores it however the popup is closed.
 */
package com.obvadex.ecloud.shared;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedWindow extends PopupWindow {
    @BindView(R.id.share_rlv)
    RecyclerView shareRlv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.line_rlv)
    View lineRlv;
    private Activity activity;
    private List<SharedBean> shareList, utilList;
    private boolean isPicture;
    private OnItemClickListener onItemClickListener;

    public SharedWindow(Activity activity, boolean isPicture, OnItemClickListener onItemClickListener) {
        // The popup spans the screen width and is only as tall as its content.
        super(LayoutInflater.from(activity).inflate(R.layout.layout_shared, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.isPicture = isPicture;
        this.onItemClickListener = onItemClickListener;
        // Must run before init, because init uses the injected views.
        AnnotateUtils.injectViews(this, getContentView());
        init();

    }

    protected void init() {
        // With a background set and focusable true, the back key and taps outside the popup close
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        shareRlv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        shareList = new ArrayList<>();
        // Picture mode never creates utilList, so the second row gets no adapter and is hidden
        // together with its divider.
        if (isPicture) {
            //分享照片
            shareList.add(SharedBean.QQ_FRIEND);
            shareList.add(SharedBean.WECHAT_FRIEND);
            shareList.add(SharedBean.SAVE);
            rlv.setVisibility(View.GONE);
            lineRlv.setVisibility(View.GONE);

        } else {
            shareList.add(SharedBean.DD);
            shareList.add(SharedBean.QQ_FRIEND);
            shareList.add(SharedBean.WECHAT_FRIEND);
            shareList.add(SharedBean.WECHAT_FRIENDSHIP_CIRCLE);
            shareList.add(SharedBean.QQ_ZONE);
            shareList.add(SharedBean.COPY_LINK);
            utilList = new ArrayList<>();
            utilList.add(SharedBean.REFRESH);
            utilList.add(SharedBean.BROWSER);
            // The utility row uses the same horizontal layout and the same listener as the share
            // row.
            rlv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rlv.setAdapter(new SharedAdapter(utilList, onItemClickListener));
            rlv.setVisibility(View.VISIBLE);
            lineRlv.setVisibility(View.VISIBLE);
        }
        shareRlv.setAdapter(new SharedAdapter(shareList, onItemClickListener));
        // Runs after every close, whether from cancel, the back key or an outside tap, so the
        // dimming set in show is always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissListener();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void onDismiss() {
        this.dismiss();
    }

    public void show() {

        // Dims the window before the popup appears. The 0.5 here is paired with the reset to 1.0
        // in onDismissListener.
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        // Anchored to the activity's decor view at the bottom with no offset.
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    private void onDismissListener() {
        CommentUtils.setBackgroundAlpha(activity, 1.0f);

    }
}
