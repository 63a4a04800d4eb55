package com.obvadex.ecloud.view.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.InitNetworkInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The old login screen's login for the forum: the cloud login, then the forum accounts bound to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void withSeveralForumAccountsTheOneInUseStaysChosen() throws IOException {
        // a second forum account is bound to the cloud account; the second one is the one in use on this phone
        String bound = ECloudClient.getInstance().bindCloudAccount("10001", "网络达人").execute().body().string();
        assertEquals(0, new Gson().fromJson(bound, BaseBean.class).getCode());
        ForumBean inUse = new ForumBean();
        inUse.setUid("9002");
        inUse.setUsername("网络达人");
        CachePreferences.saveForumData(inUse);

        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024", true));

        assertEquals(2, InitNetworkInterface.getInstance().getForumUsers().size());
        ForumBean chosen = InitNetworkInterface.getInstance().getForumUsers().stream().filter(ForumBean::isSelect).findFirst().orElse(null);
        assertNotNull("no forum account is chosen", chosen);
        assertEquals("网络达人", chosen.getUsername());
        assertNotNull("the forum account in use was dropped", CachePreferences.getForum());
        assertEquals("网络达人", CachePreferences.getForum().getUsername());
    }
}
