/*
 * Orders Company groups by sortRule, which holds one of the four constants, and by the direction
 * flag isOrder, which starts true and is flipped by setOrder.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SortOuterLayer implements Comparator<Company> {

    public static final int SORT_SIGNAL = 16;
    public static final int SORT_SSID = 17;
    public static final int SORT_CHANNEL = 18;
    public static final int SORT_FACTORY = 19;

    private boolean isOrder = true;

    Collator cmp = Collator.getInstance(Locale.CHINA);

    private int sortRule = SORT_SIGNAL;

    public void setOrder() {
        isOrder = !isOrder;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setSortRule(int sortRule) {
        this.sortRule = sortRule;
    }

    public int getSortRule(){
        return sortRule;
    }

    @Override
    public int compare(Company o1, Company o2) {
        // A pair with a missing group or head bean compares as equal.
        if (o1 == null || o2 == null || o1.getBean() == null || o2.getBean() == null) return 0;
        // Any comparison involving a connected group returns 0, so that group ties with every
        // other one instead of being ordered by the rule.
        if (o1.getBean().isConnected() || o2.getBean().isConnected()) return 0;
        switch (sortRule) {
            case SORT_SIGNAL:
                // With isOrder true, signal and channel both sort descending: levels -40 and -70
                // give -70-(-40) = -30, placing -40 first.
                return isOrder ? o2.getBean().getSingal() - o1.getBean().getSingal() : o1.getBean().getSingal() - o2.getBean().getSingal();
            case SORT_SSID:
                String ssid1 = o1.getBean().getWifiName();
                String ssid2 = o2.getBean().getWifiName();

                // SSIDs are compared with a China-locale collator and each result is mapped to 1
                // or -1, so equal names never report a tie; isOrder true is ascending.
                return isOrder ? cmp.compare(ssid1, ssid2) > 0 ? 1 : -1 : cmp.compare(ssid1, ssid2) < 0 ? 1 : -1;
            case SORT_CHANNEL:
                return isOrder ? o2.getBean().getChannel() - o1.getBean().getChannel() : o1.getBean().getChannel() - o2.getBean().getChannel();
            case SORT_FACTORY:
                String factory1 = o1.getBean().getCompany();
                String factory2 = o2.getBean().getCompany();

                // Empty or identical vendor names tie; otherwise vendors follow collator order,
                // ascending when isOrder is true.
                if(TextUtils.isEmpty(factory1)|| TextUtils.isEmpty(factory2)|| factory1.equals(factory2))
                    return 0;
                else
                    return isOrder ? cmp.compare(factory1, factory2) > 0 ? 1 : -1 : cmp.compare(factory1, factory2) < 0 ? 1 : -1;

        }
        return 0;
    }


}
