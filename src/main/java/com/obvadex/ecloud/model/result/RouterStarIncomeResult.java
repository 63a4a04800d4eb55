/*
 * Holds income figures as strings, mem_kb, nr_cpus, a Disk with size_mb and avail_mb, and a dated
 * income history list, all as public fields under data.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class RouterStarIncomeResult extends BaseBean {

    public class Income {
        public String date;
        public String value;
    }

    public class Disk {
        /**
         * Both sizes are long, so they hold values beyond the int range.
         */
        public long size_mb;
        public long avail_mb;
    }

    public class Data {
        public String yesIncome;
        public String totalIncome;
        public String dayIncrease;
        public long mem_kb;
        public int nr_cpus;
        public Disk disk;
        public List<Income> historyIncome;
    }

    public Data data;
}
