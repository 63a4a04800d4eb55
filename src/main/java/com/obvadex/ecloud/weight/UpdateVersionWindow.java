/*
 * Shows a full-screen popup with the latest version number and numbered lists of added and
 * improved features, read from the shared AboutTelrotecUtils bean. The constructor inflates the
 * layout, binds the annotated views and then fills them in. The experience button calls the
 * StartDownload callback and closes the popup, and the close icon only closes it.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AboutTelrotecBean;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

/**
 * Popup announcing the latest version. Its texts come from the AboutTelrotecUtils bean, which must
 * already hold upgrade info, since getUpgradMsg() is dereferenced without a check.
 */
public class UpdateVersionWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.better_content)
    TextView betterContent;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.add_content)
    TextView addContent;
    @BindView(R.id.add_tag)
    TextView addTag;
    @BindView(R.id.content_tag)
    TextView betterTag;
    private StartDownload startDownload;
    private Activity activity;
    private AboutTelrotecBean bean;

    public UpdateVersionWindow(Activity activity, StartDownload startDownload) {
        super(activity.getLayoutInflater().inflate(R.layout.window_update_version, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.startDownload = startDownload;
        this.activity = activity;
        // Must run before init(), which writes to the bound view fields.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        bean = AboutTelrotecUtils.getInstance().getAboutTelrotecBean();
        version.setText("V"+bean.getLastVersion());
        // A null or empty list hides both the heading and the body, so no empty section is left on
        // screen.
        if (bean.getUpgradMsg().getAdd()!=null&&!bean.getUpgradMsg().getAdd().isEmpty()){
            String content="";
            for (int i=0;i<bean.getUpgradMsg().getAdd().size();i++){
                // Builds one line per item, numbered from 1, with a newline only between items.
                // For example, ["a","b"] becomes "1、a\n2、b".
                if(content.isEmpty()) {
                    content+= (i+1  )+ "、" + bean.getUpgradMsg().getAdd().get(i);
                }else {
                    content+="\n"+(i+1)+"、"+bean.getUpgradMsg().getAdd().get(i);
                }
            }
            addContent.setText(content);
        }else {
            addTag.setVisibility(View.GONE);
            addContent.setVisibility(View.GONE);
        }
        // Same numbering and hiding rules as the added-features list, applied to the improvements.
        if (bean.getUpgradMsg().getBetter()!=null&&!bean.getUpgradMsg().getBetter().isEmpty()){
            String content="";
            for (int i=0;i<bean.getUpgradMsg().getBetter().size();i++){
                if(content.isEmpty()) {
                    content+= (i+1  )+ "、" + bean.getUpgradMsg().getBetter().get(i);
                }else {
                    content+="\n"+(i+1 )+"、"+bean.getUpgradMsg().getBetter().get(i);
                }
            }
            betterContent.setText(content);
        }else {
            betterTag.setVisibility(View.GONE);
            betterContent.setVisibility(View.GONE);
        }
        setBackgroundDrawable(new BitmapDrawable());
        // Not focusable.
        setFocusable(false);
        experience.setOnClickListener(this);
        imageClose.setOnClickListener(this);
    }

    public void show() {
        // Centred on the activity's decor view, so the activity's window must already be attached
        // when this is called.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,
                0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                dismiss();
                break;
            case R.id.experience:
                // Calls the callback before dismissing, so the download starts even though the
                // popup closes right after.
                startDownload.startDownload();
                dismiss();
                break;
        }
    }

    public interface StartDownload {
        void startDownload();
    }
}
