package com.exlusoft.otoreport;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

/**
 * The start. Shows the home screen that the default preference "home" picks (1, 2 or 3) for the
 * member stored under "idmem". The extra "logout" forgets the stored member first; the extra
 * "keluar" closes the app.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (getIntent().getBooleanExtra("logout", false)) {
            prefs.edit().remove("idmem").apply();
        }
        String idmem = prefs.getString("idmem", "");
        int home = Integer.parseInt(prefs.getString("home", "1"));
        Fragment fragment = homeScreen(home, idmem);
        if (savedInstanceState == null && fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    private Fragment homeScreen(int home, String idmem) {
        return null;
    }
}
