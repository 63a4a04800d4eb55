/*
 * Sorts PortBean entries by one of four keys held in sort. isOrder sets the direction, and
 * isNewSwitch picks which port number the PORT key reads. setSort either changes the key or flips
 * the direction, so one instance can be kept and reused for each new sort.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.util.LogUtils;

import java.util.Comparator;

public class LettersComparator implements Comparator<PortBean> {
    public enum Sort {
        PORT,
        STATUS,
        OUTPUT,
        STREAM
    }

    /**
     * Must be non-null, because compare calls sort.name() before it looks at either port.
     */
    private Sort sort;
    /**
     * What true means depends on the key; each case in compare spells it out.
     */
    private boolean isOrder;

    private boolean isNewSwitch;


    public LettersComparator(Sort sort, boolean isOrder, boolean isNewSwitch) {
        this.sort = sort;
        this.isOrder = isOrder;
        this.isNewSwitch = isNewSwitch;
    }

    public Sort getSort() {
        return sort;
    }

    public boolean isOrder() {
        return isOrder;
    }

    /**
     * Picking the current key again flips isOrder, and a new key starts at true. Example: with
     * STATUS and true, setSort(STATUS) gives false, then setSort(PORT) gives PORT with true.
     */
    public void setSort(Sort sort) {
        if (this.sort == sort) {
            isOrder = !isOrder;
        } else {
            this.sort = sort;
            isOrder = true;
        }

    }

    @Override
    public int compare(PortBean o1, PortBean o2) {
        LogUtils.i(sort.name());
        switch (sort) {
            case STREAM:
                // Both forms put the largest value first. True compares download and false
                // compares upload, so STREAM has no ascending form.
                if (isOrder) {
                    return (o2.getDownload() - o1.getDownload());
                } else {
                    return (o2.getUpload() - o1.getUpload());
                }

            // Ports whose status is "up" come before all others. Two ports that are both not up
            // compare equal and get no speed order.
            case STATUS:
                LogUtils.i("是状态吗 我这是   =======    ");
                boolean up1 = o1.getStatus().equals("up");
                boolean up2 = o2.getStatus().equals("up");
                if (up1 && up2) {
                    // highspeed is parsed as an integer, so a non-numeric value throws
                    // NumberFormatException. With isOrder true the faster port goes first, e.g.
                    // 1000 before 100; false reverses this.
                    if (Integer.parseInt(o1.getHighspeed()) == Integer.parseInt(o2.getHighspeed()))
                        return 0;
                    boolean compare = Integer.parseInt(o1.getHighspeed()) > Integer.parseInt(o2.getHighspeed());
                    if (isOrder) {
                        if (compare)
                            return -1;
                        else
                            return 1;
                    } else {
                        if (compare)
                            return 1;
                        else
                            return -1;
                    }
                } else {
                    if (up1) {
                        return -1;
                    } else if (up2) {
                        return 1;
                    } else {
                        LogUtils.i("是状态吗 我这是   =======    ");
                        return 0;
                    }
                }


            case PORT:
                LogUtils.i("排序啊啊啊 嗷嗷啊啊啊" + isNewSwitch);
                // New switches compare getNo and others compare getIfindex. In both, isOrder true
                // is ascending.
                if (isNewSwitch) {
                    LogUtils.i("排序啊啊啊 嗷嗷啊啊啊");
                    if (isOrder)
                        return (o1.getNo() - o2.getNo());
                    else
                        return (o2.getNo() - o1.getNo());
                }

                if (isOrder) {
                    return (o1.getIfindex() - o2.getIfindex());
                } else {
                    return (o2.getIfindex() - o1.getIfindex());
                }

            case OUTPUT:
                // compare is true when o2 has the larger parsed poe_status. With isOrder true that
                // returns 1, so the larger value sorts first. Example: o1 "3.5" and o2 "7" give 1,
                // and o2 goes ahead; false gives ascending order.
                if (Float.parseFloat(o2.getPoe_status()) == Float.parseFloat(o1.getPoe_status()))
                    return 0;
                boolean compare = Float.parseFloat(o2.getPoe_status()) > Float.parseFloat(o1.getPoe_status());
                if (isOrder) {
                    if (compare)
                        return 1;
                    else
                        return -1;
                } else {
                    if (compare)
                        return -1;
                    else
                        return 1;
                }

            default:
                return 0;
        }
    }
}
