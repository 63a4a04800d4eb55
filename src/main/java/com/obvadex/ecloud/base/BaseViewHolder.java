/*
 * RecyclerView holder that injects annotated view fields from the item view when it is built.
 */
package com.obvadex.ecloud.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.util.AnnotateUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        AnnotateUtils.injectViews(this, itemView);

    }

}
