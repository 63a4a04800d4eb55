/*
 * Orders the APs inside one SSID group, using the rule and direction that
 * ApLocationPresenter.sortWiFiList copies from SortOuterLayer.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import com.obvadex.ecloud.model.ApLocationBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SortInnerLayer implements Comparator<ApLocationBean> {

    private boolean isOrder = true;


    private int sortRule = SortOuterLayer.SORT_SIGNAL;

    private Collator cmp = Collator.getInstance(Locale.CHINA);

    public void setOrder(boolean isOrder){
        this.isOrder = isOrder;
    }
    public boolean isOrder(){
        return this.isOrder;
    }


    public void setSortRule(int sortRule){
        this.sortRule = sortRule;
    }

    /**
     * With isOrder true, SIGNAL and SSID both sort by level with the strongest first, since group
     * members share one SSID. CHANNEL sorts ascending, and FACTORY sorts vendor names with a
     * China-locale collator; false reverses each. Example: levels -40 and -70 give -70-(-40) =
     * -30, so -40 comes first. An unknown rule returns 0.
     */
    @Override
    public int compare(ApLocationBean bean1, ApLocationBean bean2) {
        switch (sortRule){
            case SortOuterLayer.SORT_SIGNAL:
            case SortOuterLayer.SORT_SSID:
                return isOrder?bean2.getSingal()-bean1.getSingal():bean1.getSingal()-bean2.getSingal();
            case SortOuterLayer.SORT_CHANNEL:
                return isOrder?bean1.getChannel()-bean2.getChannel():bean2.getChannel()-bean1.getChannel();
            case SortOuterLayer.SORT_FACTORY:
                String factory1 = bean1.getCompany();
                String factory2 = bean2.getCompany();

                return isOrder?cmp.compare(factory1,factory2):cmp.compare(factory2,factory1);
        }

        return 0;
    }
}
