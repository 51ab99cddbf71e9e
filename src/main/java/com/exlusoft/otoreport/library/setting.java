/*
 * Keeps the server address in a static field that AppUtils reads, so making a setting updates the
 * address for every later request.
 */
package com.exlusoft.otoreport.library;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.R;

/**
 * The app's settings. Making one reads the server address: the default preference "server" when
 * set, else the string resource server_url.
 */
public class setting {
    /**
     * Null until the first setting is made; each new setting overwrites it.
     */
    private static String serverUrl;

    public setting(Context context) {
        serverUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("server", context.getString(R.string.server_url));
    }

    static String getServerUrl() {
        return serverUrl;
    }
}
