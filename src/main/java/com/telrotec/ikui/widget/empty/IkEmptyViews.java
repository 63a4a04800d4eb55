/*
 * Inflated empty-state panel with an icon, a message and a refresh button. At construction it
 * checks network availability once and shows either a no-network icon and text or a
 * no-search-results icon and text. Callers can then replace the image and text and control the
 * refresh button's listener, text and visibility. The network state is not checked again later, so
 * a caller that needs an up-to-date message must set the image and text itself.
 */
package com.telrotec.ikui.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.ikui.R;

public class IkEmptyViews extends FrameLayout {

    private ImageView emptyImage;
    private TextView emptyText;
    private TextView emptyRefresh;

    public IkEmptyViews(Context context) {
        super(context);
        init(context);

    }

    public IkEmptyViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public IkEmptyViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IkEmptyViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them. All four constructors route here.
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        emptyImage = findViewById(R.id.empty_icon);
        emptyText = findViewById(R.id.empty_text);
        emptyRefresh = findViewById(R.id.empty_refresh);

        // The only network check, done during construction.
        if (!IKNetworkUtils.isNetworkAvailable(context)) {
            setEmptyImage(R.drawable.no_network_icon);
            setEmptyText(context.getString(R.string.xml_暂无网络));
        } else {
            setEmptyImage(R.drawable.ic_search_icon);
            setEmptyText(context.getString(R.string.string_无搜索结果));
        }


    }


    /**
     * The listener goes on the refresh button only, not on the whole panel.
     */
    public void setOnRefreshClickListener(OnClickListener listener) {
        emptyRefresh.setOnClickListener(listener);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setEmptyImage(int emptyImage) {
        this.emptyImage.setImageResource(emptyImage);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setEmptyText(String emptyText) {
        this.emptyText.setText(emptyText);
    }


    /**
     * This method and the next two do nothing when the layout has no empty_refresh view.
     */
    public void showRefreshButton() {
        if (emptyRefresh != null) {
            emptyRefresh.setVisibility(View.VISIBLE);
        }
    }


    /**
     * GONE also frees the button's space in the layout, unlike INVISIBLE.
     */
    public void hideRefreshButton() {
        if (emptyRefresh != null) {
            emptyRefresh.setVisibility(View.GONE);
        }
    }

    public void setEmptyRefreshText(String text) {
        if (emptyRefresh != null) {
            emptyRefresh.setText(text);
        }
    }
}
