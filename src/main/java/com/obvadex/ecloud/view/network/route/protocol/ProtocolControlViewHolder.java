/*
 * Fills one row with a bean's app name, its formatted current and total download, and a blocked or
 * blockable status with an optional schedule line.
 */
package com.obvadex.ecloud.view.network.route.protocol;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class ProtocolControlViewHolder extends BaseViewHolder {


    @BindView(R.id.protocol_name)
    TextView protocol_name;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.down_load)
    TextView down_load;

    @BindView(R.id.all_down_load)
    TextView all_down_load;

    @BindView(R.id.itemLayout)
    LinearLayout itemLayout;


    public ProtocolControlViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(ProtocolControlBean bean) {
        protocol_name.setText(bean.getApp_name());

        // Both formatters return arrays, and the first two elements of each are joined into the
        // displayed text.
        String[] down = CommentUtils.getRouteSpeed(bean.getDownload());
        String speed = down[0]+down[1];
        down_load.setText(speed);

        String[] total_down = CommentUtils.getPrintSize(bean.getTotal_down());
        String all_down = total_down[0]+total_down[1];
        all_down_load.setText(all_down);


        // The row counts as blocked when a proto_control rule exists and either enabled is "yes"
        // or action is "drop". Otherwise it shows blockable in green and hides the time view.
        if (bean.getProto_control() != null && (bean.getProto_control().getEnabled().equals("yes") || bean.getProto_control().getAction().equals("drop"))){
            status.setText(CommentUtils.getString(R.string.blocked));
            status.setTextColor(Color.parseColor("#F35A5A"));

            // The schedule line is shown only when the rule has a non-empty time; otherwise the
            // time view is made invisible.
            if (bean.getProto_control().getTime() != null && !bean.getProto_control().getTime().isEmpty()){
                String currentWeek = "";
                // The exact week string picks the label: "1234567" is every day, "12345" is
                // working day, "67" is weekend, and any other value is customize. The every-day
                // and weekend labels carry two leading spaces.
                switch (bean.getProto_control().getWeek()){
                    case "1234567":
                        currentWeek = "  "+CommentUtils.getString(R.string.every_day);
                    break;

                    case "12345":
                        currentWeek = CommentUtils.getString(R.string.working_day);
                    break;

                    case "67":
                        currentWeek = "  "+CommentUtils.getString(R.string.weekend);
                    break;

                    default:
                        currentWeek = CommentUtils.getString(R.string.customize);
                    break;
                }
                time.setVisibility(View.VISIBLE);
                // For week "67" and time "08:00-18:00", this shows two spaces, the weekend label,
                // two more spaces, then the time.
                time.setText(currentWeek+ "  "+bean.getProto_control().getTime()+"");
            }
            else {
                // INVISIBLE rather than GONE keeps the time view's space in the row layout.
                time.setVisibility(View.INVISIBLE);
            }
        }
        else {
            status.setText(CommentUtils.getString(R.string.blockable));
            status.setTextColor(Color.parseColor("#3AC199"));
            time.setVisibility(View.INVISIBLE);
        }



    }


}
