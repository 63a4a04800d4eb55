/*
 * Reacts to any broadcast it receives by asking LocationManager whether the GPS provider is on. If
 * it is, the receiver posts an EventBusMsgBean carrying EventBusConstant.GPS_STATUS on the default
 * EventBus.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;

import de.greenrobot.event.EventBus;

/**
 * Posts message 99 when a location provider change leaves GPS switched on.
 */
public class GpsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Posts nothing when GPS is off or the location service is missing, so subscribers hear
        // only that GPS is on.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.GPS_STATUS));
        }
    }
}
