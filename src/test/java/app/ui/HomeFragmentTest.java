/*
 * Robolectric tests for home screen "1". Each test starts MainActivity through its own HomeScreens
 * and server, and tearDown stops that server. The tests check that tiles open their screens and
 * hide by account type, and that the three RecyclerView sliders fill from replies and open menus
 * on tap. They check that update and logout replies raise dialogs whose positive button starts the
 * right intent, and that late or malformed replies leave the screen intact. The helpers read views
 * from the activity and treat a set adapter as a filled list.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.exlusoft.otoreport.IsiPulsaActivity;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.ServerStandIn;
import com.exlusoft.otoreport.library.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HomeScreens screens;

    @After
    public void tearDown() {
        if (screens != null) screens.server.stop();
    }

    private RecyclerView list(int id) {
        return screens.activity().findViewById(id);
    }

    private boolean filled(int id) {
        return list(id).getAdapter() != null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * screen, or null when there is none.
     */
    private Intent nextStarted() {
        return shadowOf(screens.activity()).getNextStartedActivity();
    }

    @Test
    public void tileOpensItsScreen() throws Exception {
        screens = new HomeScreens("1", "M001", "stubs/appserver/data.properties");
        screens.activity().findViewById(R.id.menu144368Layout).performClick();
        Intent intent = nextStarted();
        assertEquals(IsiPulsaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Transfer ke rekening BCA", intent.getStringExtra("title"));
    }

    @Test
    public void tile425073HidesForAccountTypeA() throws Exception {
        screens = new HomeScreens("1", "M001", "stubs/appserver/data.properties");
        View tile = screens.activity().findViewById(R.id.menu425073Layout);
        // Waiting for the server's UserInfo to hide the tile first means the setValue calls below
        // land after it and are not overwritten.
        assertTrue(ServerStandIn.await(() -> tile.getVisibility() == View.GONE));
        UserViewModel users = new ViewModelProvider(screens.activity()).get(UserViewModel.class);
        // Type B shows the tile and type A hides it again, so visibility is rechecked on every
        // change in both directions.
        users.getUserInfo().setValue(new UserInfo("M001", "B", "Budi", "0", "0", "0", ""));
        assertEquals(View.VISIBLE, tile.getVisibility());
        users.getUserInfo().setValue(new UserInfo("M001", "A", "Budi", "0", "0", "0", ""));
        assertEquals(View.GONE, tile.getVisibility());
    }

    @Test
    public void slidersFillFromTheServerAndOpenTheirMenus() throws Exception {
        screens = new HomeScreens("1", "M001", "stubs/appserver/data.properties");
        // Sliders 13, 15 and 16 fill from separate replies, so all three adapters are awaited
        // before any count is read.
        assertTrue(ServerStandIn.await(() -> filled(R.id.slider13List) && filled(R.id.slider15List) && filled(R.id.slider16List)));
        assertEquals(3, list(R.id.slider13List).getAdapter().getItemCount());
        assertEquals(2, list(R.id.slider15List).getAdapter().getItemCount());
        assertEquals(3, list(R.id.slider16List).getAdapter().getItemCount());

        RecyclerView slider = list(R.id.slider13List);
        assertTrue(ServerStandIn.await(() -> slider.findViewHolderForAdapterPosition(0) != null));
        slider.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgslider).performClick();
        Intent intent = nextStarted();
        assertEquals(IsiPulsaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Transfer ke rekening BCA", intent.getStringExtra("title"));
    }

    @Test
    public void updateNoticeOpensTheStoreListing() throws Exception {
        // The update.13 entry's '|'-separated fields are checked below as the dialog's title,
        // message and positive button text.
        screens = new HomeScreens("1", "M001", ServerStandIn.dataWith("update.13=Versi baru|Perbarui sekarang|Unduh"));
        AlertDialog dialog = HomeScreens.awaitDialog();
        assertEquals("Versi baru", shadowOf(dialog).getTitle().toString());
        assertEquals("Perbarui sekarang", shadowOf(dialog).getMessage().toString());
        assertEquals("Unduh", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("market://details?id=com.exlusoft.otoreport", screens.pressPositive(dialog).getDataString());
    }

    @Test
    public void logoutNoticeRestartsWithLogout() throws Exception {
        screens = new HomeScreens("1", "M404", "stubs/appserver/data.properties");
        AlertDialog dialog = HomeScreens.awaitDialog();
        assertEquals("Sesi berakhir", shadowOf(dialog).getTitle().toString());
        // On the session-ended dialog the positive button is labelled with btn_logout, and
        // pressing it restarts MainActivity with logout true.
        assertEquals(screens.activity().getString(R.string.btn_logout), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Intent intent = screens.pressPositive(dialog);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("logout", false));
    }

    @Test
    public void bannerLoopEndsWithItsView() throws Exception {
        screens = new HomeScreens("1", "M001", "stubs/appserver/data.properties");
        screens.checkLoopEndsWithItsView(R.id.bannerPager);
    }

    @Test
    public void replyAfterTheScreenClosesIsDropped() throws Exception {
        // All four requests are held until the activity is destroyed. A null result means no
        // worker thread threw while the late replies were handled.
        assertNull(HomeScreens.leaveBeforeReplies("1", 4, controller -> controller.pause().stop().destroy()));
    }

    @Test
    public void malformedReplyLeavesTheSliderEmpty() throws Exception {
        // slider.13 is given a value this test expects to be rejected, while sliders 15 and 16
        // keep their normal data.
        screens = new HomeScreens("1", "M001", ServerStandIn.dataWith("slider.13=2131689633,4"));
        assertTrue(ServerStandIn.await(() -> filled(R.id.slider15List) && filled(R.id.slider16List)));
        // Sliders 15 and 16 being filled does not prove slider 13's reply was handled. A short
        // real sleep lets its worker finish, and idling then runs whatever it posted before the
        // check.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(list(R.id.slider13List).getAdapter());
    }
}
