/*
 * Gives fragments one setup sequence. onCreateView inflates the layout from setLayoutResourceID
 * and binds annotated fields through AnnotateUtils. onViewCreated then calls init, setUpView, and
 * either setUpData or noNetWork. The network check reads the active network's capabilities through
 * the context stored in onAttach.
 */
package com.obvadex.ecloud.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.util.AnnotateUtils;

/**
 * Base of the older fragments: inflates setLayoutResourceID, binds the @BindView fields, then runs
 * init, setUpView and, with a network, setUpData (noNetWork without one).
 */
public abstract class BaseFragment extends Fragment {

    private Context mContext;
    private View mContentView;

    protected abstract int setLayoutResourceID();

    protected void init() {
    }

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected abstract void noNetWork();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for getCapabilities and getMContext; getMContext returns null before the fragment
        // is attached.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        // Fields are bound against the inflated view before it is returned, so they are ready by
        // onViewCreated.
        AnnotateUtils.injectViews(this, mContentView);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setUpView();
        // Any capabilities on the active network count as connected, whatever the transport;
        // internet access itself is not checked.
        if (isNetWorkConnection()) {
            setUpData();
        } else {
            noNetWork();
        }
    }

    public Context getMContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    protected boolean isWifi() {
        NetworkCapabilities capabilities = getCapabilities();
        // True only when the active network has a Wi-Fi transport.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private boolean isNetWorkConnection() {
        return getCapabilities() != null;
    }

    private NetworkCapabilities getCapabilities() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
    }
}
