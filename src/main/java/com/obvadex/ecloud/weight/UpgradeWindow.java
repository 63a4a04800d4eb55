/*
 * Shows a full-screen, focusable upgrade popup that dims the activity while open. setList() writes
 * the version message and, for each update group, adds a heading TextView and a vertical
 * RecyclerView of that group's strings to the scroll container. The upgrade button is forwarded to
 * a listener set from outside, and the close icon dismisses the popup. The dismiss listener
 * restores the activity's full opacity however the popup closes.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.UpgradeBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.MiscUtil;

import java.util.List;

public class UpgradeWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.scroll)
    LinearLayout scroll;
    private List<UpgradeBean.UpdateContent> list;
    @BindView(R.id.upgrade)
    TextView upgrade;
    @BindView(R.id.version_message)
    TextView versionMessage;
    private Activity activity;
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public UpgradeWindow(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.window_upgrade, null),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    /**
     * Views are appended to whatever scroll already holds; nothing is removed first. A null list
     * throws on list.size().
     */
    public void setList(List<UpgradeBean.UpdateContent> list, String s) {
        this.list = list;
        versionMessage.setText(s);
        for (int i=0;i<list.size();i++){
            TextView textView=new TextView(activity);
            textView.setText(list.get(i).getType());
            textView.setTextColor(Color.parseColor("#333333"));
            // The plain setTextSize(float) takes scaled pixels, so this is 18sp.
            textView.setTextSize(18);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Heading: 25dp left margin and 20dp above. The list below it gets 25dp on both sides
            // and 10dp above, so items line up under the heading.
            layoutParams.setMargins(MiscUtil.dp2px(25),
                    MiscUtil.dp2px(20),0,0);
            textView.setLayoutParams(layoutParams);
            scroll.addView(textView);
            RecyclerView recyclerView=new RecyclerView(activity);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(MiscUtil.dp2px(25),
                    MiscUtil.dp2px(10),MiscUtil.dp2px(25),0);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setLayoutParams(layoutParams2);
            // Each group gets its own adapter holding that group's content strings.
            Adapter adapter=new Adapter();
            adapter.setList(list.get(i).getContent());
            recyclerView.setAdapter(adapter);
            scroll.addView(recyclerView);
        }
    }

    public List<UpgradeBean.UpdateContent> getList() {
        return list;
    }

    private void init() {
        setAnimationStyle(R.style.popup_zoom_anim);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable, unlike UpdateVersionWindow, so the popup takes key and touch focus while
        // shown.
        setFocusable(true);
        close.setOnClickListener(this);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with the 0.5 dim in show(); because this runs on every dismissal, the
                // close icon and any other close path all restore full opacity.
                CommentUtils.setBackgroundAlpha(activity, 1f);
            }
        });
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, the upgrade button does nothing.
                if (onClickListener!=null){
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    public void show() {
        // Dims the activity before showing; the dismiss listener set in init() undoes this.
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,
                0, 0);
    }

    public class Adapter extends RecyclerView.Adapter<ViewHolder>{

        public List<String> list;

        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade,parent,false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindView(list.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView can be attached before setList is
            // called.
            return list==null?0:list.size();
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text)TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the text field from the item layout that onCreateViewHolder inflates.
            AnnotateUtils.injectViews(this,itemView);
        }

        public void bindView(String content){
            text.setText(content);
        }
    }
}
