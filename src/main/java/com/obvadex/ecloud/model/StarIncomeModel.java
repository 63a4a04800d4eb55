/*
 * Groups income totals, kept as strings, with a list of dated Income entries.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class StarIncomeModel {
    public String yesterdayIncome;
    public int hasHistoryIncome;
    public String totalIncome;
    public String user_money;
    public List<Income> historyIncome;

    /**
     * As a non-static inner class, each Income created with new needs an enclosing StarIncomeModel
     * instance.
     */
    public class Income {
        public String date;
        public String value;
    }
}
