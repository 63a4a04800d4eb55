/*
 * Holds dealer information and builds a card's buttons as views. Status and role work together:
 * isOfficial accepts status 1, 3 or 5, and isAgent (role 1) and isEngineer (role 0) both also
 * require isOfficial. With the default status of -1, neither is true. getButtonView assembles an
 * icon-and-label row, loading the icon with Glide, and wraps it in an IKFrameLayout. staff_title
 * reads its default from the application context during construction, so IKBaseApplication.context
 * must be set before any instance is created.
 */
package com.obvadex.ecloud.entity.dealer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.BenefitCardBean;
import com.bumptech.glide.Glide;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKFrameLayout;

import java.util.List;

public class DealerInfoEntity {
    private long id;
    private String customer_high_seas_id;
    private String name;
    /**
     * -1 is outside 1, 3 and 5, so isOfficial, isAgent and isEngineer all return false until a
     * real status is set.
     */
    private int status = -1;
    //默认的官方工作人员称呼
    private String staff_title = IKBaseApplication.context.getString(R.string.string_爱快官方工作人员);
    public int role = 0;
    private String qr_code;
    private BenefitCardBean benefit_card;
    private CardConfig card_config;

    /**
     * Both nested classes are inner (non-static) classes, so each instance belongs to an enclosing
     * DealerInfoEntity.
     */
    public class CardConfig {
        public String card_bg;
        public String auth_icon;
        public List<Buttons> buttons;
    }

    public class Buttons {
        /**
         * Possible values of key. getButtonView itself does not branch on key.
         */
        public static final int CHECK_CERTIFICATE = 0;
        public static final int CONTACT_SALES = 1;
        public static final int ORDER = 2;

        public String text = "";
        public String icon;
        /**
         * Color.parseColor throws IllegalArgumentException if the supplied color string cannot be
         * parsed.
         */
        public String color = "#FFFFFF";
        public int key;

        public View getButtonView(Context context) {
            IKFrameLayout frameLayout = new IKFrameLayout(context);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            LinearLayoutCompat buttonRoot = new LinearLayoutCompat(context);
            // The same 10dp value pads the top and bottom of the row, with no horizontal padding.
            int padding = ResHelper.getDimens(context, R.dimen.dp_10);
            buttonRoot.setPadding(0, padding, 0, padding);
            buttonRoot.setOrientation(LinearLayoutCompat.HORIZONTAL);
            // Centers the icon and the label inside the row.
            buttonRoot.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(context);
            // Glide loads the icon asynchronously, so the image view may be blank when the view is
            // returned.
            Glide.with(context).load(icon).into(imageView);
            // The icon is a fixed 14dp square.
            LinearLayoutCompat.LayoutParams imgParams = new LinearLayoutCompat.LayoutParams(ResHelper.getDimens(context, R.dimen.dp_14), ResHelper.getDimens(context, R.dimen.dp_14));
            buttonRoot.addView(imageView, imgParams);

            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setTextColor(Color.parseColor(color));
            textView.setText(text);
            LinearLayoutCompat.LayoutParams textViewParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            // Leaves a 4dp gap between the icon and the label.
            textViewParams.setMarginStart(ResHelper.getDimens(context, R.dimen.dp_4));
            buttonRoot.addView(textView, textViewParams);

            // The row is added to the frame with the frame's default layout parameters.
            frameLayout.addView(buttonRoot);
            return frameLayout;
        }
    }

    public CardConfig getCardConfig() {
        return card_config;
    }

    public BenefitCardBean getBenefit_card() {
        return benefit_card;
    }

    public void setBenefit_card(BenefitCardBean benefit_card) {
        this.benefit_card = benefit_card;
    }

    public String getQr_code() {
        return qr_code;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getCustomer_high_seas_id() {
        return customer_high_seas_id;
    }

    public void setCustomer_high_seas_id(String customer_high_seas_id) {
        this.customer_high_seas_id = customer_high_seas_id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAgent() {
        // Role 1 counts as an agent only while the status is official.
        return (role == 1 && isOfficial());
    }

    public boolean isEngineer() {
        // Role 0, the default, counts as an engineer only while the status is official.
        return (role == 0 && isOfficial());
    }

    /**
     * Statuses 1, 3 and 5 are the official ones. The default of -1 and all other values are not.
     */
    public boolean isOfficial() {
        return (status == 1 || status == 3 || status == 5);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStaff_title() {
        return staff_title;
    }

    public void setStaff_title(String staff_title) {
        this.staff_title = staff_title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
