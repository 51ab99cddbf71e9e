/*
 * Robolectric tests for home screen "3". Each test builds its own HomeScreens so that the data,
 * member id or server can differ, and tearDown stops that server only when one was made. The tests
 * wait on server replies to fill the member header, running text, sliders and shortcut list. They
 * plant a MenuEntry by reflection to test level filtering, and they check the update and logout
 * dialogs raised from replies. repliesAfterLeavingAreDropped uses a held server instead, so its
 * replies land only after the fragment's view or the activity is gone.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.PilihKategoriActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.ServerStandIn;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment3Test {
    private HomeScreens screens;

    @After
    public void tearDown() {
        // screens stays null in tests that never build it, such as repliesAfterLeavingAreDropped,
        // which runs its own server.
        if (screens != null) screens.server.stop();
    }

    /**
     * Views are looked up in the whole activity, since most of these tests keep no fragment
     * reference.
     */
    private TextView text(int id) {
        return screens.activity().findViewById(id);
    }

    @Test
    public void memberHeaderShowsNameBalanceAndFilledRunningText() throws Exception {
        screens = new HomeScreens("3", "M001", "stubs/appserver/data.properties");
        // Non-empty name text is taken as the sign that the member reply has been shown.
        assertTrue(ServerStandIn.await(() -> text(R.id.textName).getText().length() > 0));
        assertEquals("Budi Santoso", text(R.id.textName).getText().toString());
        assertEquals("Rp 1.250.000", text(R.id.textBalance).getText().toString());
        // The running text joins name, member id, balance, commission and points from the same
        // reply into one line.
        assertEquals("Halo Budi Santoso (M001): saldo Rp 1.250.000, komisi Rp 25.000, poin 120",
                text(R.id.textRunning).getText().toString());

        // The name is cleared and the activity paused and resumed, so the assert checks that
        // resume refills the header and not only the first load does.
        text(R.id.textName).setText("");
        screens.controller.pause().resume();
        assertEquals("Budi Santoso", text(R.id.textName).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void levelHidesTheTilesThatListIt() throws Exception {
        screens = new HomeScreens("3", "M001", "stubs/appserver/data.properties");
        UserViewModel users = new ViewModelProvider(screens.activity()).get(UserViewModel.class);
        // The wait stops the server's UserInfo from arriving after, and overwriting, the values
        // posted below.
        assertTrue(ServerStandIn.await(() -> users.getUserInfo().getValue() != null));
        HomeFragment3 fragment = screens.fragment();
        Field field = HomeFragment3.class.getDeclaredField("menuItems");
        field.setAccessible(true);
        View tile = screens.activity().findViewById(R.id.menu144339);
        ((List<Object>) field.get(fragment)).set(1, new MenuEntry("144339", "|B|", tile));
        users.getUserInfo().setValue(new UserInfo("M001", "B", "Budi", "0", "0", "0", ""));
        assertEquals(View.GONE, tile.getVisibility());
        users.getUserInfo().setValue(new UserInfo("M001", "C", "Budi", "0", "0", "0", ""));
        assertEquals(View.VISIBLE, tile.getVisibility());
    }

    @Test
    public void slidersFillFromTheServerAndShortcutsOpenTheirMenus() throws Exception {
        screens = new HomeScreens("3", "M001", "stubs/appserver/data.properties");
        ViewPager pager = screens.activity().findViewById(R.id.pagerSlider);
        RecyclerView products = screens.activity().findViewById(R.id.listSlider);
        assertTrue(ServerStandIn.await(() -> pager.getAdapter() != null && products.getAdapter() != null));
        // The pager must hold 3 pages and the product list 4 rows, built from data.properties.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(4, products.getAdapter().getItemCount());
        // One 5000 ms step on the main looper is one auto-slide, moving the pager from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());

        RecyclerView shortcuts = screens.activity().findViewById(R.id.listShortcut);
        // RecyclerView lays out rows later than the adapter is set, so the test waits for a holder
        // at position 0 before clicking it.
        assertTrue(ServerStandIn.await(() -> shortcuts.findViewHolderForAdapterPosition(0) != null));
        shortcuts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgslider).performClick();
        Intent intent = shadowOf(screens.activity()).getNextStartedActivity();
        assertEquals(PilihKategoriActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Paket Data Spesial Telkomsel", intent.getStringExtra("title"));
    }

    @Test
    public void sliderLoopEndsWithItsView() throws Exception {
        screens = new HomeScreens("3", "M001", "stubs/appserver/data.properties");
        screens.checkLoopEndsWithItsView(R.id.pagerSlider);
    }

    @Test
    public void repliesAfterLeavingAreDropped() throws Exception {
        // One-element arrays let the lambda hand back the views it read, since captured locals
        // must be effectively final.
        ViewPager[] slider = new ViewPager[1];
        RecyclerView[] list = new RecyclerView[1];
        // First case: the fragment is detached while three requests are held. After the replies
        // come, its old views must still have no adapters and no worker thread may have thrown.
        assertNull(HomeScreens.leaveBeforeReplies("3", 3, controller -> {
            slider[0] = controller.get().findViewById(R.id.pagerSlider);
            list[0] = controller.get().findViewById(R.id.listSlider);
            FragmentManager manager = controller.get().getSupportFragmentManager();
            manager.beginTransaction().detach(manager.findFragmentById(android.R.id.content)).commitNow();
        }));
        assertNull(slider[0].getAdapter());
        assertNull(list[0].getAdapter());
        // Second case: the whole activity is destroyed before the three replies arrive, and again
        // nothing may throw.
        assertNull(HomeScreens.leaveBeforeReplies("3", 3, controller -> controller.pause().stop().destroy()));
    }

    @Test
    public void updateNoticeOpensTheStoreListing() throws Exception {
        // The update.1 entry carries three '|'-separated fields, which become the dialog's title,
        // message and positive button label.
        screens = new HomeScreens("3", "M001", ServerStandIn.dataWith("update.1=Versi baru|Perbarui sekarang|Unduh"));
        AlertDialog dialog = HomeScreens.awaitDialog();
        assertEquals("Perbarui sekarang", shadowOf(dialog).getMessage().toString());
        // The positive button must start a view of the store listing URI for the app's package.
        assertEquals("market://details?id=com.exlusoft.otoreport", screens.pressPositive(dialog).getDataString());
    }

    @Test
    public void logoutNoticeRestartsWithLogout() throws Exception {
        // With member M404 the reply brings the session-ended dialog, whose positive button
        // restarts MainActivity with logout true.
        screens = new HomeScreens("3", "M404", "stubs/appserver/data.properties");
        AlertDialog dialog = HomeScreens.awaitDialog();
        assertEquals("Sesi berakhir", shadowOf(dialog).getTitle().toString());
        Intent intent = screens.pressPositive(dialog);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("logout", false));
    }
}
