/*
 * Builds MainActivity with a single boolean extra and checks its effect. With "keluar", the
 * activity is already finishing when setup returns; with "logout", the stored idmem is emptied.
 * Each preference is committed before its activity is built, so the activity starts from a known
 * member id.
 */
package com.exlusoft.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only the named extra is set to true; no other extras are added to the intent.
     */
    private static Intent start(String extra) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(extra, true);
    }

    @Test
    public void logoutForgetsTheMemberAndKeluarCloses() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("idmem", "").commit();
        MainActivity closed = Robolectric.buildActivity(MainActivity.class, start("keluar")).setup().get();
        assertTrue(closed.isFinishing());

        prefs.edit().putString("idmem", "M001").commit();
        Robolectric.buildActivity(MainActivity.class, start("logout")).setup();
        // The check reads the preferences again after setup, so it sees what the activity wrote
        // during its lifecycle.
        assertEquals("", prefs.getString("idmem", ""));
    }
}
