/*
 * Bound service that owns the open TerminalBridge sessions and a list of hosts whose sessions have
 * ended. openConnection reuses the bridge of an equal host or starts a new one. When a bridge
 * closes, it calls onDisconnected, which moves its host to the disconnected list. Registered
 * listeners are told of each open and close.
 */
package com.telrotec.telnet.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.telrotec.telnet.bean.HostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open console connections while screens come and go; screens bind to it.
 */
public class TerminalManager extends Service {

    /** Hosts whose connection has closed since this service started. */
    public final List<HostBean> disconnected = new ArrayList<>();

    private final List<TerminalBridge> bridges = new ArrayList<>();
    private final List<OnHostStatusChangedListener> hostStatusChangedListeners = new ArrayList<>();
    private final IBinder binder = new TerminalBinder();

    public class TerminalBinder extends Binder {
        public TerminalManager getService() {
            return TerminalManager.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Iterates a copy, because each dispatchDisconnect calls onDisconnected, which removes the
        // bridge from bridges during the loop.
        for (TerminalBridge bridge : new ArrayList<>(bridges)) {
            bridge.dispatchDisconnect(true);
        }
        super.onDestroy();
    }

    public List<TerminalBridge> getBridges() {
        return bridges;
    }

    public TerminalBridge getConnectedBridge(HostBean host) {
        for (TerminalBridge bridge : bridges) {
            // HostBean equality means the same protocol, username, hostname and port; nickname and
            // encoding do not matter.
            if (bridge.host.equals(host)) {
                return bridge;
            }
        }
        return null;
    }

    /** The open connection to the host the uri names, else a new one. */
    public TerminalBridge openConnection(Uri uri) {
        HostBean host = HostBean.fromUri(uri);
        TerminalBridge bridge = getConnectedBridge(host);
        if (bridge != null) {
            return bridge;
        }
        bridge = new TerminalBridge(this, host);
        bridges.add(bridge);
        // Removes one equal entry, so a host that is opened again leaves the disconnected list.
        disconnected.remove(host);
        bridge.connect();
        notifyHostStatusChanged();
        return bridge;
    }

    void onDisconnected(TerminalBridge bridge) {
        // remove is true only while the bridge is listed, so each bridge adds its host at most
        // once.
        if (bridges.remove(bridge)) {
            disconnected.add(bridge.host);
            notifyHostStatusChanged();
        }
    }

    public void registerOnHostStatusChangedListener(OnHostStatusChangedListener listener) {
        // A second registration of the same listener is ignored, so it hears each change once.
        if (!hostStatusChangedListeners.contains(listener)) {
            hostStatusChangedListeners.add(listener);
        }
    }

    public void unregisterOnHostStatusChangedListener(OnHostStatusChangedListener listener) {
        hostStatusChangedListeners.remove(listener);
    }

    private void notifyHostStatusChanged() {
        // Iterates a copy so a listener may unregister itself during the callback.
        for (OnHostStatusChangedListener listener : new ArrayList<>(hostStatusChangedListeners)) {
            listener.onHostStatusChanged();
        }
    }
}
