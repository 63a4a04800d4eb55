package com.obvadex.ecloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.telrotec.common.network.RequestType;
import com.obvadex.standin.CloudStandIn;
import com.obvadex.standin.ToolRoutes;
import com.telrotec.common.utils.EnvironmentUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.Supplier;

/** Starts the stand-in server, points the app's own domain settings at it and trusts its TLS certificate. */
public class StandInRule extends ExternalResource {

    @Override
    protected void before() {
        // Frames come at a 16 ms pace of the main looper's clock, so endless animations don't hold idle().
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        online();
        String base = CloudStandIn.start();
        RequestType.YUN.resetDomain(base);
        RequestType.LOCAL.resetDomain(CloudStandIn.routerUrl());
        EnvironmentUtils.setBaseUrl(base);
        ToolRoutes.trustByDefault(); // the device trusts the stand-in's certificate as a phone trusts the real server's
    }

    @Override
    protected void after() {
        CloudStandIn.stop();
    }

    /** The device has an internet connection (the app's request interceptor asks for one, else it reads only its cache). */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper (virtual time) while the app's background requests finish, until the value appears. */
    public static <T> T await(Supplier<T> value, long seconds) {
        long end = System.currentTimeMillis() + seconds * 1000;
        long idled = 0; // the main looper's clock moves at least as far as the wall clock, however busy the machine
        T v = value.get();
        while (v == null && (System.currentTimeMillis() < end || idled < seconds * 1000)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idled += 100;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            v = value.get();
        }
        return v;
    }

    public static Intent awaitStarted(Activity from, long seconds) {
        return await(() -> Shadows.shadowOf(from).getNextStartedActivity(), seconds);
    }
}
