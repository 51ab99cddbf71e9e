/*
 * Robolectric tests for home screen "2". setUp builds MainActivity through HomeScreens with home
 * "2" and member M001, takes its content fragment and the activity-scoped UserViewModel, and waits
 * for the server's first UserInfo before any test runs. Tests use reflection on private state
 * (menuItems, items) to plant entries. They drive visibility by posting UserInfo values, timing
 * with the paused main looper's idleFor, and taps with synthetic MotionEvents. Each setUp starts a
 * new server through HomeScreens, and tearDown stops it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.ServerStandIn;
import com.exlusoft.otoreport.StrukActivity;
import com.exlusoft.otoreport.WebViewActivity;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {
    private HomeScreens screens;
    private HomeFragment2 fragment;
    private UserViewModel users;

    @Before
    public void setUp() throws Exception {
        screens = new HomeScreens("2", "M001", "stubs/appserver/data.properties");
        fragment = screens.fragment();
        users = new ViewModelProvider(screens.activity()).get(UserViewModel.class);
        // Tests that post their own UserInfo must wait for the server's value first; if that value
        // arrived later it would overwrite theirs.
        assertTrue(ServerStandIn.await(() -> users.getUserInfo().getValue() != null));
    }

    @After
    public void tearDown() {
        screens.server.stop();
    }

    /**
     * getDeclaredField looks only at the runtime class of owner, not its superclasses, so the
     * field must be declared on that exact class.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Builds one banner row in the map shape the adapter reads: gambar holds a drawable resource
     * id as a string, jenis picks what a tap does, and link is its target.
     */
    private static HashMap<String, String> item(String jenis, String link) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gambar", String.valueOf(R.mipmap.banner_home));
        map.put("jenis", jenis);
        map.put("link", link);
        return map;
    }

    /**
     * Moves the paused main looper's clock ahead by millis and runs every posted task that falls
     * due, so timed slides happen without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * setValue runs on the main thread and LiveData calls active observers at once, so asserts
     * right after this call need no idling.
     */
    private void postLevel(String level) {
        users.getUserInfo().setValue(new UserInfo("M001", level, "Budi", "0", "0", "0", ""));
    }

    @Test
    public void tappingAnEntryOpensItsScreen() {
        fragment.getView().findViewById(R.id.menu144357).performClick();
        Intent intent = shadowOf(screens.activity()).getNextStartedActivity();
        assertEquals(StrukActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Cetak Struk", intent.getStringExtra("title"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void levelHidesTheEntriesThatListIt() throws Exception {
        View view = fragment.getView().findViewById(R.id.menu144357);
        ((List<Object>) field(fragment, "menuItems")).set(2, new MenuEntry("144357", "|B|", view));
        postLevel("B");
        assertEquals(View.GONE, view.getVisibility());
        postLevel("C");
        assertEquals(View.VISIBLE, view.getVisibility());
        // The view is forced back to VISIBLE while the level is still B. Pause and resume must
        // then hide it again, which shows that the level check also runs on resume and not only
        // when the value changes.
        postLevel("B");
        view.setVisibility(View.VISIBLE);
        screens.controller.pause().resume();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannerAdvancesEveryFiveSecondsWrapsAndStopsOnPause() throws Exception {
        ViewPager pager = fragment.getView().findViewById(R.id.bannerPager);
        BannerAdapter adapter = (BannerAdapter) pager.getAdapter();
        List<Object> items = (List<Object>) field(adapter, "items");
        // With these two rows the pager holds three pages, as the asserts show. Steps of 5000 ms
        // then go 0→1, 1→2 and 2→0.
        items.add(item("1", ""));
        items.add(item("1", ""));
        adapter.notifyDataSetChanged();
        idle(5000);
        assertEquals(1, pager.getCurrentItem());
        idle(5000);
        assertEquals(2, pager.getCurrentItem());
        idle(5000);
        assertEquals(0, pager.getCurrentItem());
        // If the timer still ran after pause, 10000 ms would be two more steps; the page staying
        // at 0 shows that pause stops it.
        screens.controller.pause();
        idle(10000);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void bannerLoopEndsWithItsView() throws Exception {
        screens.checkLoopEndsWithItsView(R.id.bannerPager);
    }

    @Test
    public void touchPausesSlidingForThreeSeconds() {
        ViewPager pager = fragment.getView().findViewById(R.id.bannerPager);
        // Only ACTION_DOWN is sent to the first page's image, so the pause must come from the down
        // event alone.
        View image = pager.getChildAt(0).findViewById(R.id.imgslider);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(fragment.autoSlideEnabled);
        // 2900 ms is still inside the three-second hold and 3100 ms in total is past it, which
        // brackets when sliding resumes.
        idle(2900);
        assertFalse(fragment.autoSlideEnabled);
        idle(200);
        assertTrue(fragment.autoSlideEnabled);
    }

    @Test
    public void bannerItemsActByJenis() {
        List<HashMap<String, String>> items = new ArrayList<>();
        items.add(item("1", "https://portal.example/satu"));
        items.add(item("2", "https://portal.example/dua"));
        items.add(item("3", "https://portal.example/tiga"));
        items.add(item("4", "144357"));
        BannerViewModel model = new ViewModelProvider(screens.activity()).get(BannerViewModel.class);
        BannerAdapter adapter = new BannerAdapter(screens.activity(), items, 45, model);
        // Pages come from instantiateItem on a ViewPager that is not attached to the screen, so
        // each page can be tapped directly.
        ViewPager pager = new ViewPager(screens.activity());
        View[] pages = new View[4];
        for (int i = 0; i < 4; i++) pages[i] = (View) adapter.instantiateItem(pager, i);

        // jenis 1 starts nothing. jenis 2 opens its link with ACTION_VIEW, jenis 3 opens
        // WebViewActivity with the link as target, and jenis 4 treats the link as a menu code and
        // opens that menu's screen.
        HomeScreens.tap(pages[0].findViewById(R.id.imgslider));
        assertNull(shadowOf(screens.activity()).getNextStartedActivity());
        HomeScreens.tap(pages[1].findViewById(R.id.imgslider));
        Intent view = shadowOf(screens.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/dua", view.getDataString());
        HomeScreens.tap(pages[2].findViewById(R.id.imgslider));
        Intent web = shadowOf(screens.activity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/tiga", web.getStringExtra("target"));
        HomeScreens.tap(pages[3].findViewById(R.id.imgslider));
        assertEquals(StrukActivity.class.getName(), shadowOf(screens.activity()).getNextStartedActivity().getComponent().getClassName());
    }
}
