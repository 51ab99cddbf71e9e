package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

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

    /** The latest dialog, once the server's reply has brought one. */
    static AlertDialog awaitDialog() throws Exception {
        assertTrue(ServerStandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the dialog's positive button and returns the screen that it started. */
    Intent pressPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity()).getNextStartedActivity();
    }

    /** A down and an up in one place: what GestureDetector takes for a tap. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
