/*
 * List row for one ApLocationBean. onUpdateViews fills in the company logo and name, the
 * connection icon, the band label, the signal, the MAC and the channel. A tap on the row opens
 * ApLocationDetailsActivity for the bean most recently bound.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.db.FactoryDBHelper;
import com.obvadex.ecloud.model.ApLocationBean;
import com.obvadex.ecloud.recyclerview.AbstractAdapterItem;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApLocationItem extends AbstractAdapterItem {

    @BindView(R.id.company_image)
    SimpleDraweeView companyImage;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.conn)
    ImageView conn;
    @BindView(R.id.frequency)
    TextView frequency;
    @BindView(R.id.signal)
    TextView signal;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.channel)
    TextView channel;

    private ApLocationBean bean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_ap_location_2;
    }

    @Override
    public void onBindViews(final View root) {
        // The listener reads the bean field at click time, not at bind time, so a recycled row
        // opens whichever bean onUpdateViews last stored.
        AnnotateUtils.injectViews(this, root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                root.getContext().startActivity(ApLocationDetailsActivity.getStartIntent(root.getContext(),bean));
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUpdateViews(Object model, int position) {

        // Other model types leave the row and the stored bean unchanged.
        if (model instanceof ApLocationBean){
            bean = (ApLocationBean) model;
            // Same LOGO lookup as the details screen: the index picks a resource that becomes a
            // local-resource URI.
            companyImage.setImageURI(new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(FactoryDBHelper.LOGO[bean.getCompanyImage()]))
                    .build());
            company.setText(bean.getCompany());
            // INVISIBLE keeps the arrow's space in the layout while hiding it.
            arrow.setVisibility(View.INVISIBLE);
            conn.setVisibility(bean.isConnected()?View.VISIBLE:View.GONE);
            // The label text is always "5G", and it is shown only for 5G beans.
            frequency.setVisibility(bean.isIs5G()?View.VISIBLE:View.GONE);
            frequency.setText("5G");
            signal.setText(bean.getSingal()+" dBm");
            mac.setText(bean.getMac());
            channel.setText("CH. "+bean.getChannel());
        }
    }
}
