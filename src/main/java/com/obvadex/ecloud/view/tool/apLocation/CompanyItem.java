/*
 * Binds one Company group to an item_ap_location row. onBindViews installs the click handler and
 * injects the @BindView fields, onUpdateViews fills them from the group's head bean, and
 * onExpansionToggled animates the arrow. Tapping a group with children expands or collapses it,
 * while tapping a single AP opens its detail screen.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.db.FactoryDBHelper;
import com.obvadex.ecloud.recyclerview.AbstractExpandableAdapterItem;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CompanyItem extends AbstractExpandableAdapterItem {
    @BindView(R.id.company_image)
    SimpleDraweeView companyImage;

    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.arrow)
    ImageView arrow;

    @BindView(R.id.wifi_name)
    TextView wifiName;

    @BindView(R.id.frequency)
    TextView frequency;

    @BindView(R.id.channel)
    TextView channel;

    @BindView(R.id.mac)
    TextView mac;

    @BindView(R.id.signal)
    TextView signal;

    @BindView(R.id.conn)
    ImageView conn;

    private View.OnClickListener listener;

    private Company mCompany;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rotates the arrow over 300 ms: from 0 to 180 degrees when expanding, and from 180 back to 0
     * when collapsing.
     */
    @Override
    public void onExpansionToggled(boolean expanded) {
        float start = 180f;
        float end = 0f;
        if (expanded) {
            start = 0f;
            end = 180f;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, View.ROTATION, start, end);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onBindViews(final View root) {
        // mCompany is read at click time, so the listener acts on the group most recently bound by
        // onUpdateViews; an empty child list means a single AP, which opens
        // ApLocationDetailsActivity with the head bean instead of expanding.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompany.getList().isEmpty()){
                    root.getContext().startActivity(ApLocationDetailsActivity.getStartIntent(root.getContext(),mCompany.getBean()));
                } else {
                    doExpandOrUnexpand();
                }
            }
        });
        AnnotateUtils.injectViews(this,root);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUpdateViews(Object model, int position) {
        super.onUpdateViews(model, position);
        mCompany = (Company) model;

        // The logo is a res: URI built from FactoryDBHelper.LOGO, indexed by the bean's logo
        // index, so that index must lie within LOGO's bounds.
        companyImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(FactoryDBHelper.LOGO[mCompany.getBean().getCompanyImage()])).build());
        company.setText(mCompany.getBean().getCompany());
        conn.setVisibility(mCompany.getBean().isConnected()?View.VISIBLE:View.GONE);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout on single-AP rows.
        arrow.setVisibility(mCompany.getList().size()>0?View.VISIBLE:View.INVISIBLE);
        wifiName.setText(mCompany.getBean().getWifiName());
        // The fixed 5G label is shown only for 5 GHz groups.
        frequency.setVisibility(mCompany.getBean().isIs5G()?View.VISIBLE:View.GONE);
        frequency.setText("5G");
        signal.setText(mCompany.getBean().getSingal()+" dBm");
        mac.setText(mCompany.getBean().getMac());
        channel.setText("CH. "+mCompany.getBean().getChannel());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_ap_location;
    }


    @Override
    public void onSetViews() {

    }
}
