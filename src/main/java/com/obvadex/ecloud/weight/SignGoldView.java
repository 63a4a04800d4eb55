/*
 * Shows a horizontal row of seven daily sign-in cells, each with a day label, the coins awarded
 * and a coin image. The constructors all end in init, which fills a fixed reward table and
 * inflates one cell per entry; setList later marks finished days on those cells.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.SignGoldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到赠送金币 view
 */
public class SignGoldView extends LinearLayout {

    /**
     * Index i holds day i+1; init reads seven entries from it by index.
     */
    private List<SignGoldBean> list;

    public SignGoldView(Context context) {
        this(context, null);
    }

    public SignGoldView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignGoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Points run 1, 1, 2, 2, 2, 3, 3 across the week, each paired with the matching gold image;
     * for example the third cell reads "3天" and "+2" with gold_2.
     */
    private void init() {
        list = new ArrayList<>();
        SignGoldBean signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(1);
        signGoldBean.setDrawable(R.drawable.gold_1);
        list.add(signGoldBean);
        signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(1);
        signGoldBean.setDrawable(R.drawable.gold_1);
        list.add(signGoldBean);
        signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(2);
        signGoldBean.setDrawable(R.drawable.gold_2);
        list.add(signGoldBean);
        signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(2);
        signGoldBean.setDrawable(R.drawable.gold_2);
        list.add(signGoldBean);
        signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(2);
        signGoldBean.setDrawable(R.drawable.gold_2);
        list.add(signGoldBean);
        signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(3);
        signGoldBean.setDrawable(R.drawable.gold_3);
        list.add(signGoldBean);
        signGoldBean = new SignGoldBean();
        signGoldBean.setPoint(3);
        signGoldBean.setDrawable(R.drawable.gold_3);
        list.add(signGoldBean);

        setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            // Inflated with attachToRoot false so layout params are built for this parent without
            // attaching, then added by hand below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sign_gold_view, this, false);
            TextView day = (TextView) view.findViewById(R.id.day);
            TextView point = (TextView) view.findViewById(R.id.point);
            ImageView image = (ImageView) view.findViewById(R.id.image);

            day.setText((i + 1) + "天");
            point.setText("+" + list.get(i).getPoint());
            image.setImageResource(list.get(i).getDrawable());

            addView(view);
        }
    }

    /**
     * Entry i matches child i, and the list must cover all seven cells. A value of 1 swaps in the
     * replace image and the marked background; any other value leaves the cell alone, so marks are
     * never undone. The parameter shadows the field, leaving the reward table unchanged.
     */
    public void setList(List<Integer> list) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (list.get(i) == 1) {
                ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.gold_replace);
                view.findViewById(R.id.content).setBackgroundResource(R.drawable.sign_gold_bg);
            }
        }
    }

    public List<SignGoldBean> getList() {
        return list;
    }
}
