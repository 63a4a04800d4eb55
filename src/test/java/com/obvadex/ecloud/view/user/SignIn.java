package com.obvadex.ecloud.view.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.telrotec.common.network.IKObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The device online, and the data.json user signed in as the app does after a password login. */
public final class SignIn {
    private SignIn() {
    }

    /** Robolectric's active network lacks INTERNET, so the app's request interceptor would ask for cached answers only. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static void demoUser() {
        online();
        MutableLiveData<LoginEntity> done = new MutableLiveData<>();
        UserHttpClient.accountLogin("13800138000", "Ecloud2024", false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                UserDataManager.getInstance().initUserData(data.data, true, done);
            }
        });
        if (StandInRule.await(done::getValue, 20) == null) throw new AssertionError("login failed");
    }
}
