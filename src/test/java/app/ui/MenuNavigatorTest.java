/*
 * Robolectric tests for MenuNavigator.openMenuItem on a bare Activity. Each test opens one code
 * and reads the next intent the activity started, or null when none was. Codes map to screens with
 * extras. The settings code goes through a password dialog when app lock is set in default
 * preferences. Side-menu codes start fixed intents, including logout and keluar restarts of
 * MainActivity. Dialogs are found with ShadowAlertDialog.getLatestAlertDialog and their buttons
 * clicked, then the main looper is idled so that posted work runs.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.CekSaldoActivity;
import com.exlusoft.otoreport.IsiPulsaActivity;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.Settings2Activity;
import com.exlusoft.otoreport.SettingsActivity;
import com.exlusoft.otoreport.WebViewActivity;
import com.exlusoft.otoreport.library.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigatorTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each open sees only what that call
     * started.
     */
    private Intent open(MenuNavigator navigator, String code) {
        navigator.openMenuItem(code);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * commit writes the lock settings synchronously, so they are in place before the navigator is
     * used.
     */
    private void lockSettings(String password) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("gunakanapplock", true).putString("setpassword", password).commit();
    }

    /**
     * The negative button confirms the password here. The positive button is the cancel path, as
     * cancellingThePasswordRestartsWithKeluar shows.
     */
    private AlertDialog submitPassword(String typed) {
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.edtPasswordInput)).setText(typed);
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        return prompt;
    }

    /**
     * A keluar restart is MainActivity with keluar true and FLAG_ACTIVITY_NO_HISTORY set, which is
     * checked by masking the flags.
     */
    private static void assertRestartsWithKeluar(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("keluar", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void transactionCodeOpensItsScreenWithScheduleMode() {
        // The three-argument constructor's last value, "1", shows up as modejadwal. The
        // two-argument form below gives "0".
        Intent intent = open(new MenuNavigator(activity, new UserInfo(), "1"), "144339");
        assertEquals(IsiPulsaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("reguler", intent.getStringExtra("jenis"));
        assertEquals("5", intent.getStringExtra("flowmenu"));
        assertEquals("1", intent.getStringExtra("modejadwal"));

        intent = open(new MenuNavigator(activity, new UserInfo()), "144340");
        assertEquals("KUOTA", intent.getStringExtra("grupkategori"));
        assertEquals("0", intent.getStringExtra("modejadwal"));
    }

    @Test
    public void titleCodeOpensWithoutScheduleMode() {
        // Codes opened by title, such as 144351, carry no modejadwal extra at all.
        Intent intent = open(new MenuNavigator(activity, new UserInfo()), "144351");
        assertEquals(CekSaldoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Akun", intent.getStringExtra("title"));
        assertFalse(intent.hasExtra("modejadwal"));
    }

    @Test
    public void emptyAndUnknownCodesOpenNothing() {
        MenuNavigator navigator = new MenuNavigator(activity, new UserInfo());
        assertNull(open(navigator, ""));
        assertNull(open(navigator, "999999"));
    }

    @Test
    public void settingsOpenAtOnceWithoutLock() {
        // Lock on with an empty password opens settings at once, with no prompt.
        lockSettings("");
        Intent intent = open(new MenuNavigator(activity, new UserInfo()), "144359");
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void lockedSettingsAskForThePassword() {
        lockSettings("rahasia");
        MenuNavigator navigator = new MenuNavigator(activity, new UserInfo());
        // A set password shows a prompt instead of the screen, so nothing has started yet.
        assertNull(open(navigator, "144359"));

        // A wrong password opens a separate error dialog with msg_pass_wrong and still starts
        // nothing.
        AlertDialog prompt = submitPassword("salah");
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, error);
        assertEquals(activity.getString(R.string.msg_pass_wrong), shadowOf(error).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Dismissing the error with its negative button brings a new prompt whose field is empty
        // again.
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(error, retry);
        assertEquals("", ((EditText) retry.findViewById(R.id.edtPasswordInput)).getText().toString());

        // The right password on the retry prompt starts SettingsActivity.
        submitPassword("rahasia");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void cancellingThePasswordRestartsWithKeluar() {
        lockSettings("rahasia");
        new MenuNavigator(activity, new UserInfo()).openMenuItem("144359");
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Pressing positive cancels the prompt, which restarts MainActivity with keluar.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertRestartsWithKeluar(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sideMenuCodesStartTheirIntents() {
        MenuNavigator navigator = new MenuNavigator(activity, new UserInfo());
        // Each side-menu code starts a fixed intent: Settings2Activity, WebViewActivity with a
        // privacy policy target, a logout restart, and a keluar restart.
        assertEquals(Settings2Activity.class.getName(), open(navigator, "sidemenu13461").getComponent().getClassName());
        Intent web = open(navigator, "sidemenu29512");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/privacypolicy", web.getStringExtra("target"));
        assertTrue(open(navigator, "sidemenu13462").getBooleanExtra("logout", false));
        assertRestartsWithKeluar(open(navigator, "sidemenu13463"));
    }
}
