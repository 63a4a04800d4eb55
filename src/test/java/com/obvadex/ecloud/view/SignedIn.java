package com.obvadex.ecloud.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.login.LoginPresenter;
import com.obvadex.ecloud.view.user.login.LoginView;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

/** The state after the data.json user logged in and agreed, as the app's own login path leaves it. */
public final class SignedIn {
    private SignedIn() {
    }

    /** The device has an internet connection (the app's request interceptor asks for one, else it reads only its cache). */
    public static void online() {
        StandInRule.online();
    }

    public static void login() {
        online();
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        AtomicReference<LoginEntity> done = new AtomicReference<>();
        UserHttpClient.accountLogin("13800138000", "Ecloud2024", false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                UserDataManager.getInstance().initUserData(data.data, true, null);
                done.set(data);
            }
        });
        if (StandInRule.await(done::get, 20) == null) throw new AssertionError("login failed");
    }

    /** Logs in through the old version's login presenter: "success", or the message its login screen shows. */
    public static String oldLogin(String account, String pwd) {
        return oldLogin(account, pwd, false);
    }

    /** As above, with the presenter's forum check on or off; "bind dialog" when it asks to bind a forum account. */
    public static String oldLogin(String account, String pwd, boolean checkForum) {
        AtomicReference<String> result = new AtomicReference<>();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginView() {
            @Override
            public void onSendSmsSuccess() {
            }

            @Override
            public void onLoginSuccess() {
                result.set("success");
            }

            @Override
            public void onFailed(String message) {
                result.set(message);
            }

            @Override
            public void onShowDialog() {
                result.set("bind dialog");
            }

            @Override
            public void onRegister() {
            }
        });
        presenter.login(account, pwd, checkForum);
        return StandInRule.await(result::get, 15);
    }

    /** The fragment of this type once it is added and shows its view, waited for up to the given seconds. */
    public static <T extends Fragment> T shownFragment(FragmentManager fm, Class<T> type, long seconds) {
        return StandInRule.await(() -> {
            T f = fragment(fm, type);
            return f != null && f.getView() != null ? f : null;
        }, seconds);
    }

    /** The first added fragment of this type under the manager, searching child managers too. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Clicks the view showing this text (or its clickable parent). */
    public static boolean clickText(View root, String text) {
        View v = findText(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v != null && v.performClick();
    }

    /** Finds the view showing this text; a tree not yet laid out (a popup) is laid out on a phone-sized frame first. */
    public static View findText(View root, String text) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
        }
        return withText(root, text);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static MainActivity main() {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
