/*
 * Binds one point row from a PointBean. The title and icon label are always set; the icon
 * background, title colour, and whether the result text or the done image shows all depend on the
 * bean's test status.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.PointBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.PointListWindow;

public class TestViewHolder extends BaseViewHolder {

    @BindView(R.id.pointIcon)
    TextView pointIcon;
    @BindView(R.id.pointTitle)
    TextView pointTitle;
    @BindView(R.id.testResult)
    TextView testResult;
    @BindView(R.id.done)
    ImageView done;

    public TestViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Status 1 shows the result text, status 2 shows the done image and hides the result, and
     * status 3 hides both. Any other status sets only the title and icon label, so colours and
     * visibility stay as the recycled view last had them. The position argument is not read.
     */
    public void bindView(PointBean bean,int position){
        pointTitle.setText(bean.getPointName());
        // The point number indexes POINT_ICON directly, so it must lie within the array's bounds.
        pointIcon.setText(PointListWindow.POINT_ICON[bean.getPointNumber()]);

        switch (bean.getTestStatus()){
            case 1:
                // INVISIBLE keeps the done image's space in the row, while GONE on the result text
                // in cases 2 and 3 removes that text's space.
                done.setVisibility(View.INVISIBLE);
                testResult.setVisibility(View.VISIBLE);
                pointIcon.setBackgroundResource(R.drawable.point_green_icon_bg);
                pointTitle.setTextColor(Color.parseColor("#3AC199"));
                testResult.setText(bean.getTestResult());
                testResult.setTextColor(Color.parseColor("#3AC199"));
                break;

            case 2:
                pointIcon.setBackgroundResource(R.drawable.point_blue_icon_bg);
                pointTitle.setTextColor(Color.parseColor("#00A7FF"));
                done.setVisibility(View.VISIBLE);
                testResult.setVisibility(View.GONE);
                break;

            case 3:
                pointIcon.setBackgroundResource(R.drawable.point_gary_icon_bg);
                pointTitle.setTextColor(Color.parseColor("#666666"));
                done.setVisibility(View.INVISIBLE);
                testResult.setVisibility(View.GONE);
                break;

        }
    }


}
