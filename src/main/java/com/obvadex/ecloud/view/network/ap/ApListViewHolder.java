/*
 * Fills one row of the AP list from an ApTwoBean in one of two modes. bindView is for browsing: it
 * shows uptime and, outside the route screen, the count of online clients. bindBatchView is for
 * batch editing: it shows the MAC and a checkbox that writes the selection back into the bean and
 * notifies the adapter's AllSelect callback. Both modes fall back to an "unnamed" label when the
 * comment is empty and load the AP image from img_path.
 */
package com.obvadex.ecloud.view.network.ap;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.RouteActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApListViewHolder extends BaseViewHolder {

    @BindView(R.id.route_image)
    SimpleDraweeView route_image;
    @BindView(R.id.route_name)
    TextView route_name;
    @BindView(R.id.route_firmware)
    TextView route_firmware;
    @BindView(R.id.box)
    CheckBox box;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.itemLayout)
    LinearLayout itemLayout;

    public ApListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Uptime is shown only for connected APs, formatted by CommentUtils.formatDateTime. Unless
     * from is ROUTE, the status text adds the sum of 2.4G and 5G clients. For example, online 3
     * and online_5g 2 give the online text followed by "5人".
     */
    public void bindView(ApTwoBean apTwoBean, RouteActivity.From from){


        // A connected value of 0 means offline; any other value is treated as online.
        if(apTwoBean.getConnected() == 0){
            status.setSelected(false);
            status.setText(CommentUtils.getString(R.string.offline));
            runtime.setVisibility(View.GONE);
        }else{
            status.setSelected(true);
            runtime.setVisibility(View.VISIBLE);
            runtime.setText(CommentUtils.formatDateTime(apTwoBean.getUptime()));
            if (from == RouteActivity.From.ROUTE){
                status.setText(CommentUtils.getString(R.string.online));
            }else{
                status.setText(CommentUtils.getString(R.string.online) + (apTwoBean.getOnline() + apTwoBean.getOnline_5g())+"人");
            }


        }

        if(apTwoBean.getComment() != null && !apTwoBean.getComment().isEmpty()){
            route_name.setText(apTwoBean.getComment());
        }else{
            route_name.setText(CommentUtils.getString(R.string.unnamed));
        }

        route_firmware.setText(apTwoBean.getAp_model());

        Uri uri = Uri.parse(apTwoBean.getImg_path());
        route_image.setImageURI(uri);

    }

    /**
     * The arrow is hidden, and the runtime field shows the MAC instead of uptime. The checkbox
     * appears only when isEdit is true.
     */
    public void bindBatchView(final ApTwoBean apTwoBean, boolean isEdit, final ApListAdapter.AllSelect allSelect){

        arrow.setVisibility(View.GONE);

        if(apTwoBean.getConnected() == 0){
            status.setSelected(false);
            status.setText(CommentUtils.getString(R.string.offline));
        }else{
            status.setSelected(true);
            status.setText(CommentUtils.getString(R.string.online));
        }
        runtime.setText(apTwoBean.getMac());

        if(apTwoBean.getComment() != null && !apTwoBean.getComment().isEmpty()){
            route_name.setText(apTwoBean.getComment());
        }else{
            route_name.setText(CommentUtils.getString(R.string.unnamed));
        }

        route_firmware.setText(apTwoBean.getAp_model());

        if(isEdit){
            box.setVisibility(View.VISIBLE);
        }else{
            box.setVisibility(View.GONE);
        }
        // The listener must be set before setChecked. A recycled row still holds the listener from
        // its previous bean, and setChecked would fire that old listener and overwrite the
        // previous bean's selection.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                apTwoBean.setSelect(isChecked);
                allSelect.allSelect();
            }
        });

        // setChecked fires the listener only when the state changes. In that case the listener
        // writes back the same value and asks AllSelect to recompute.
        box.setChecked(apTwoBean.isSelect());

        Uri uri = Uri.parse(apTwoBean.getImg_path());
        route_image.setImageURI(uri);

    }
}
