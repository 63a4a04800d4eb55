/*
 * Orders Company entries by the bean each one wraps, using the SORT_* codes that SortInnerLayer
 * also reads. setOrder flips the direction on each call instead of taking a value.
 */
package com.telrotec.tool.data;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SortOuterLayer implements Comparator<Company> {
    /**
     * setSortRule accepts any int; codes outside 16 to 19 make every pair compare equal.
     */
    public static final int SORT_SIGNAL = 16;
    public static final int SORT_SSID = 17;
    public static final int SORT_CHANNEL = 18;
    public static final int SORT_FACTORY = 19;

    private boolean isOrder = true;//true=正序
    Collator cmp = Collator.getInstance(Locale.CHINA);
    private int sortRule = SORT_SIGNAL;

    public void setOrder () {
        isOrder = !isOrder;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setSortRule(int sortRule) {
        this.sortRule = sortRule;
    }

    public int getSortRule() {
        return sortRule;
    }

    @Override
    public int compare(Company c1, Company c2) {

        // A missing company or bean, or a bean reporting connected, makes the pair compare equal
        // before any rule is applied.
        if(c1 == null || c2 == null || c1.getBean() == null || c2.getBean() == null || c1.getBean().isConnected() || c2.getBean().isConnected())
            return 0;

        switch (sortRule) {
            case SORT_CHANNEL:
                // With isOrder true higher channels come first, unlike SortInnerLayer, where
                // isOrder true puts lower channels first.
                return isOrder ? c2.getBean().getChannel() - c1.getBean().getChannel()
                        : c1.getBean().getChannel() - c2.getBean().getChannel();

            case SORT_SIGNAL:
                return isOrder ? c2.getBean().getSingal() - c1.getBean().getSingal()
                        : c1.getBean().getSingal() - c2.getBean().getSingal();

            case SORT_SSID:
                String ssid1 = c1.getBean().getWifiName() == null ? "" : c1.getBean().getWifiName();
                String ssid2 = c2.getBean().getWifiName() == null ? "" : c2.getBean().getWifiName();
                return isOrder ? cmp.compare(ssid1, ssid2)
                        : cmp.compare(ssid2, ssid1);

            case SORT_FACTORY:
                String company1 = c1.getBean().getCompany();
                String company2 = c2.getBean().getCompany();
                // An empty or missing company on either side, or identical names, counts as equal;
                // otherwise the result is always -1 or 1. With isOrder true, a collator result of
                // 0 for different strings still gives -1, so the first entry stays ahead.
                if(TextUtils.isEmpty(company1) || TextUtils.isEmpty(company2)
                || company1.equals(company2))
                    return 0;
                return isOrder ? cmp.compare(company1, company2) <= 0 ? -1 : 1
                        : cmp.compare(company1, company2) >= 0 ? -1 : 1;
        }

        return 0;
    }
}
