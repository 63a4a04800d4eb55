/*
 * Orders access point entries by the rule set with setSortRule, using the SORT_* codes from
 * SortOuterLayer, and reverses each rule when isOrder is false.
 */
package com.telrotec.tool.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SortInnerLayer implements Comparator<ApLocationBean> {
    private boolean isOrder = true;//true=正序
    private int sortRule = SortOuterLayer.SORT_SIGNAL;
    private Collator cmp = Collator.getInstance(Locale.CHINA);

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setSortRule(int sortRule) {
        this.sortRule = sortRule;
    }

    @Override
    public int compare(ApLocationBean b1, ApLocationBean b2) {
        String company1, company2;
        switch (sortRule) {
            case SortOuterLayer.SORT_CHANNEL:
                return isOrder ? b1.getChannel() - b2.getChannel() : b2.getChannel() - b1.getChannel();

            case SortOuterLayer.SORT_SIGNAL:
            case SortOuterLayer.SORT_SSID:
                // SSID has no text compare here and falls back to signal. With isOrder true the
                // stronger signal comes first: -40 and -70 give -70 - (-40) = -30, so the -40
                // entry sorts ahead.
                return isOrder ? b2.getSingal() - b1.getSingal() : b1.getSingal() - b2.getSingal();

            case SortOuterLayer.SORT_FACTORY:
                // A null company is compared as an empty string, so the collator never sees null.
                company1 = b1.getCompany() == null ? "" : b1.getCompany();
                company2 = b2.getCompany() == null ? "" : b2.getCompany();
                return isOrder ? cmp.compare(company1, company2)
                        : cmp.compare(company2, company1);
        }
        // Any other rule code makes every pair equal.
        return 0;
    }
}
