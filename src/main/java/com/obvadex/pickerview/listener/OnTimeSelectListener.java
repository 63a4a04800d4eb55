/*
 * Receives the chosen date and the view that confirmed it.
 */
package com.obvadex.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
