package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.ServerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

/**
 * Starts MainActivity on a home screen against the server stand-in, as a signed-in device does.
 */
final class HomeScreens {
    AppServer server;
    ActivityController<MainActivity> controller;

    HomeScreens(String home, String idmem, String dataFile) throws Exception {
        server = ServerStandIn.start(dataFile);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("home", home).putString("idmem", idmem).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    MainActivity activity() {
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment() {
        return (T) activity().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A down and an up in one place: what GestureDetector takes for a tap. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
