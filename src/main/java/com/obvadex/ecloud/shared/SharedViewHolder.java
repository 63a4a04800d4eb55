/*
 * Shows one share action as a label with its icon drawn above the text.
 */
package com.obvadex.ecloud.shared;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.MiscUtil;

public class SharedViewHolder extends BaseViewHolder {

    @BindView(R.id.title)
    TextView title;

    public SharedViewHolder(View view) {
        super(view);
    }

    public void bindView(SharedBean bean) {
        // Converts the label's string resource id into text before setting it.
        title.setText(CommentUtils.getString(bean.getTitle()));
        Drawable drawable = ECloudApplication.context.getResources().getDrawable(bean.getDrawable());
        // setCompoundDrawables uses the drawable's bounds as they are, so the icon is sized here
        // to 35 dp square. Placing it in the second slot puts it above the label.
        drawable.setBounds(0, 0, MiscUtil.dp2px(35), MiscUtil.dp2px(35));
        title.setCompoundDrawables(null,drawable,null,null);

    }
}
