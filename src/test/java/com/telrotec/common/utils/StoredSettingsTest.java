/*
 * Robolectric tests of EnvironmentUtils and SharedPreferencesUtil. Setting the base URL must
 * update every domain in IKConstant built from it and store it under IKConstant.DOMAIN. The bbs
 * domain keeps its own first label but moves onto the current domain. The environment flag must be
 * written under key_environment. Saved values must still read back after a fresh init, with
 * defaults returned for removed or missing keys.
 */
package com.telrotec.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.common.repository.IKConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {

    @Test
    public void setBaseUrlRepointsEveryDerivedDomainAndIsStored() {
        EnvironmentUtils.setBaseUrl("http://localhost:8080/");

        assertEquals("http://localhost:8080/", EnvironmentUtils.getBaseUrl());
        // The mini and track domains are the base URL with api/v3/ added; the web domain below is
        // the base URL itself.
        assertEquals("http://localhost:8080/api/v3/", IKConstant.IK_MINI_HTTP);
        assertEquals("http://localhost:8080/api/v3/", IKConstant.IK_TRACK_DOMAIN);
        assertEquals("http://localhost:8080/", IKConstant.IK_WEB_DOMAIN);
        assertEquals("http://localhost:8080/", SharedPreferencesUtil.getString(IKConstant.DOMAIN));
    }

    @Test
    public void bbsDomainKeepsItsLabelOnTheCurrentDomain() {
        EnvironmentUtils.setBaseUrl("https://mini.example.org/");
        // label is everything before the first dot of the bbs domain; only that part survives the
        // switch to a new base URL.
        String label = EnvironmentUtils.getBbsDomain().substring(0, EnvironmentUtils.getBbsDomain().indexOf('.'));

        assertEquals(label + ".example.org/", EnvironmentUtils.getBbsDomain());
        assertEquals(EnvironmentUtils.getBbsDomain(), IKConstant.IK_BBS_DOMAIN);
    }

    @Test
    public void environmentChoiceIsStoredForTheNextStart() {
        EnvironmentUtils.setEnvironment(false);

        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.init(context);
        // The default passed in is the opposite of the stored value, so each assertion can only
        // pass if setEnvironment actually wrote the flag.
        assertFalse(SharedPreferencesUtil.getBoolean("key_environment", true));
        EnvironmentUtils.setEnvironment(true);
        assertTrue(SharedPreferencesUtil.getBoolean("key_environment", false));
    }

    @Test
    public void storedSettingsSurviveANewInit() {
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        SharedPreferencesUtil.saveInt("count", 3);
        SharedPreferencesUtil.saveString("name", "a");
        SharedPreferencesUtil.remove("name");

        // Re-initialising means the reads below come from storage, not from values held since the
        // saves.
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication());
        assertTrue(SharedPreferencesUtil.getBoolean(IKConstant.AGREEMENT));
        assertEquals(3, SharedPreferencesUtil.getInt("count"));
        // A removed key falls back to the default passed in.
        assertEquals("dflt", SharedPreferencesUtil.getString("name", "dflt"));
        // The one-argument getBoolean yields false for a key that was never saved.
        assertFalse(SharedPreferencesUtil.getBoolean("missing"));
    }
}
