/*
 * Chooses which home screen to show at start and, for a stored member, loads that member's details
 * in the background. onCreate reads the default preferences, places the home fragment and then
 * runs the member request on AsyncRunner. postUserInfo turns the reply into a UserInfo for the
 * observing fragment.
 */
package com.exlusoft.otoreport;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.library.AppUtils;
import com.exlusoft.otoreport.library.AsyncRunner;
import com.exlusoft.otoreport.library.UserInfo;
import com.exlusoft.otoreport.library.setting;

import org.json.JSONObject;

import app.ui.HomeFragment;
import app.ui.HomeFragment2;
import app.ui.HomeFragment3;
import app.ui.UserViewModel;

/**
 * The start. Shows the home screen that the default preference "home" picks (1, 2 or 3) for the
 * member stored under "idmem". The extra "logout" forgets the stored member first; the extra
 * "keluar" closes the app. For a stored member it asks the server for the member's details and
 * posts them to UserViewModel, which the home screens observe.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first, so a close request never places a fragment or contacts the server.
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (getIntent().getBooleanExtra("logout", false)) {
            // Removing idmem before it is read below makes this start act as if no member were
            // stored: the fragment gets "" and no request runs.
            prefs.edit().remove("idmem").apply();
        }
        String idmem = prefs.getString("idmem", "");
        // home must hold a decimal integer or parseInt throws; any value other than 2 or 3, e.g.
        // "5", shows HomeFragment.
        int home = Integer.parseInt(prefs.getString("home", "1"));
        // On recreation the fragment manager restores the fragment that was shown, so replacing it
        // again would build a second home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, homeScreen(home, idmem)).commit();
        }
        if (!idmem.isEmpty()) {
            // Must come before the request, because AppUtils reads the server address that this
            // constructor stores.
            new setting(this);
            String token = prefs.getString("regID", null);
            UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
            new AsyncRunner().execute(() -> new AppUtils().request(idmem, token, "member", "", "", "", "", "0", "0", "", ""),
                    reply -> postUserInfo(userViewModel, idmem, reply));
        }
    }

    /**
     * A reply without "nama" (no server, or a notice) posts nothing.
     */
    private static void postUserInfo(UserViewModel userViewModel, String idmem, JSONObject reply) {
        if (reply != null && !reply.isNull("nama")) {
            // Uses postValue because AsyncRunner calls back on its worker thread; optString gives
            // "" for a missing key.
            userViewModel.getUserInfo().postValue(new UserInfo(idmem, reply.optString("level"), reply.optString("nama"),
                    reply.optString("saldo"), reply.optString("komisi"), reply.optString("poin"), reply.optString("runningtext")));
        }
    }

    private Fragment homeScreen(int home, String idmem) {
        if (home == 2) {
            return HomeFragment2.newInstance(home, idmem);
        }
        if (home == 3) {
            return HomeFragment3.newInstance(home, idmem);
        }
        return HomeFragment.newInstance(home, idmem);
    }
}
