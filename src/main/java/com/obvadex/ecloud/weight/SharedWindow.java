/*
 * Bottom share sheet that lists share targets as icon-and-title items in a horizontal row and
 * passes the tapped SharedBean to OnItemClickListener. The isPicture flag picks the targets once,
 * in init: four entries ending with saving locally for a picture, otherwise six ending with
 * copying a link. The targets are held in the SharedBean enum, each pairing a display title with a
 * drawable resource. show() dims the activity and dismissal restores it. The sheet does not close
 * itself when an item is tapped.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.obvadex.ecloud.weight
 * @ClassName: SharedWindow
 */

public class SharedWindow extends PopupWindow {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.cancel)
    TextView cancel;
    private Activity activity;
    private List<SharedBean> list;
    private OnItemClickListener listener;
    /**
     * Read only in init, so it must be assigned before init runs.
     */
    private boolean isPicture;

    public SharedWindow(final Activity activity, boolean isPicture, OnItemClickListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_shared, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
        this.isPicture = isPicture;
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        // The list is fixed at construction, and the order here is the display order. For example,
        // a picture share shows DD, QQ_FRIEND, WECHAT_FRIEND and SAVE from left to right.
        list = new ArrayList<>();
        if (isPicture) {
            list.add(SharedBean.DD);
            list.add(SharedBean.QQ_FRIEND);
            list.add(SharedBean.WECHAT_FRIEND);
            list.add(SharedBean.SAVE);
        } else {
            list.add(SharedBean.DD);
            list.add(SharedBean.QQ_FRIEND);
            list.add(SharedBean.WECHAT_FRIEND);
            list.add(SharedBean.WECHAT_FRIENDSHIP_CIRCLE);
            list.add(SharedBean.QQ_ZONE);
            list.add(SharedBean.COPY_LINK);
        }
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);

        // The next line replaces this grid manager, so only the horizontal linear layout applies.
        rlv.setLayoutManager(new GridLayoutManager(activity, 4));
        rlv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is attached after list is filled, which is why getItemCount needs no null
        // check.
        rlv.setAdapter(new SharedAdapter());

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1.0f);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Halves the activity's alpha and opens at the bottom of the decor view.
     */
    public void show() {
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each constant carries the title shown under its icon and the id of the drawable drawn above
     * it. Constants that init does not add are never shown.
     */
    public enum SharedBean {
        DD("钉钉", R.drawable.shared_dd), QQ_FRIEND("QQ好友", R.drawable.shared_qq_friend),
        QQ_ZONE("QQ空间", R.drawable.shared_qq_zone),
        WECHAT_FRIENDSHIP_CIRCLE("朋友圈", R.drawable.shared_friendship_circle),
        WECHAT_FRIEND("微信好友", R.drawable.shared_wechat_friend),
        COPY_LINK("复制链接", R.drawable.copy_link),
        SAVE("保存到本地",R.drawable.save_card);

        private String title;
        private int drawable;

        SharedBean(String title, int drawable) {
            this.title = title;
            this.drawable = drawable;
        }

        public String getTitle() {
            return title;
        }

        public int getDrawable() {
            return drawable;
        }
    }

    public class SharedAdapter extends RecyclerView.Adapter<SharedViewHolder> {

        @Override
        public SharedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SharedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shared, parent, false));
        }

        @Override
        public void onBindViewHolder(SharedViewHolder holder, final int position) {
            holder.bindView(list.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the enum constant, and the popup stays open unless the
                    // listener calls dismiss.
                    listener.onItemClick(list.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public class SharedViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;

        public SharedViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Resolves the drawable through the application context and sizes it to 46dp square.
         * setCompoundDrawables draws only within the bounds set here, so the icon depends on the
         * setBounds call.
         */
        private void bindView(SharedBean sharedBean) {
            title.setText(sharedBean.getTitle());
            Drawable drawable = ECloudApplication.context.getResources().getDrawable(sharedBean.getDrawable());
            drawable.setBounds(0, 0, CommentUtils.dp2px(ECloudApplication.context, 46), CommentUtils.dp2px(ECloudApplication.context, 46));
            // Places the icon above the title.
            title.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SharedBean vo);
    }
}
