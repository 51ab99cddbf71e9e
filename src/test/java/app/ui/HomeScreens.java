/*
 * Harness for the home screen tests. The constructor starts a ServerStandIn on a data file, writes
 * home and idmem to default preferences, and only then sets up MainActivity, so the activity
 * starts on that home screen against that server. Tests keep the instance to reach the controller,
 * the activity and its content fragment, and must stop server themselves. The static helpers need
 * no instance: leaveBeforeReplies runs its own HttpServer that holds each request until a leave
 * step has run, awaitDialog waits for the newest alert, and tap sends a down and up pair.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.ServerStandIn;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import appserver.AppServer;

/**
 * Starts MainActivity on a home screen against the server stand-in, as a signed-in device does.
 */
final class HomeScreens {
    /**
     * Started by the constructor and never stopped here; the owning test's tearDown calls stop.
     */
    AppServer server;
    ActivityController<MainActivity> controller;

    HomeScreens(String home, String idmem, String dataFile) throws Exception {
        server = ServerStandIn.start(dataFile);
        // commit writes synchronously, unlike apply, so the values are in place before setup
        // starts the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("home", home).putString("idmem", idmem).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    MainActivity activity() {
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment() {
        // The screen's fragment sits directly in android.R.id.content. The unchecked cast lets
        // each caller name its own fragment type.
        return (T) activity().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Destroys the home screen's view and makes it again, as a return from the back stack does:
     * the pager's slide loop must end with the old view and run in the new one.
     */
    void checkLoopEndsWithItsView(int pagerId) throws Exception {
        ViewPager old = activity().findViewById(pagerId);
        assertTrue(ServerStandIn.await(() -> old.getAdapter() != null));
        Fragment fragment = fragment();
        // Detach destroys the fragment's view and attach inflates a new one. commitNow makes both
        // happen before the new pager is looked up.
        activity().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ViewPager pager = activity().findViewById(pagerId);
        assertTrue(ServerStandIn.await(() -> pager.getAdapter() != null));
        // Each pager gets a second page, so after one 5000 ms step a live loop would move either
        // pager to 1. Only the new pager may move; the old one must stay at 0.
        addPage(old);
        addPage(pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, old.getCurrentItem());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Adds a copy of the pager's first page, so that its slide loop has a page to go to. */
    @SuppressWarnings("unchecked")
    private static void addPage(ViewPager pager) throws Exception {
        // The cast needs the pager's adapter to be a BannerAdapter. The first row is added again
        // by reference, not copied.
        Field field = BannerAdapter.class.getDeclaredField("items");
        field.setAccessible(true);
        List<Object> items = (List<Object>) field.get(pager.getAdapter());
        items.add(items.get(0));
        pager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Starts a home screen against a server that holds its requests until leave has run, then
     * answers each with one slider record; returns what a worker thread threw, or null.
     */
    static Throwable leaveBeforeReplies(String home, int requests, Consumer<ActivityController<MainActivity>> leave) throws Exception {
        // Every held request gets these same bytes: 0001 set to "00" and one record under 0101
        // whose gambar is the banner_home drawable id.
        byte[] reply = ("{\"0001\":\"00\",\"1001\":1,\"0101\":[{\"gambar\":\"" + R.mipmap.banner_home
                + "\",\"jenis\":\"1\",\"linkweb\":\"\"}]}").getBytes(StandardCharsets.UTF_8);
        // left releases all held handlers at once. arrived and answered count, across server
        // threads, the handler entries and the replies fully written.
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger arrived = new AtomicInteger();
        AtomicInteger answered = new AtomicInteger();
        ExecutorService threads = Executors.newCachedThreadPool();
        // Port 0 picks a free loopback port. The cached pool gives each request its own thread, so
        // every one can block in await at the same time.
        HttpServer held = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        held.setExecutor(threads);
        held.createContext("/", exchange -> {
            arrived.incrementAndGet();
            try {
                left.await();
            } catch (InterruptedException e) {
                // An interrupted handler returns without sending any reply.
                return;
            }
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            answered.incrementAndGet();
        });
        held.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("home", home).putString("idmem", "M001")
                .putString("server", "http://127.0.0.1:" + held.getAddress().getPort() + "/").commit();
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are recorded instead of reported, and only the last
        // one is kept. The previous handler is restored in finally even if an assert fails.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // leave runs only once all requests have arrived, so the screen is left while every
            // reply is still pending.
            assertTrue(ServerStandIn.await(() -> arrived.get() == requests));
            leave.accept(controller);
            left.countDown();
            assertTrue(ServerStandIn.await(() -> answered.get() == requests));
            // answered counts written replies, not the app's handling of them. The sleep gives the
            // app's threads time to parse and post, and idling runs what they posted to the main
            // thread.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            held.stop(0);
            threads.shutdown();
        }
        return thrown[0];
    }

    /** The latest dialog, once the server's reply has brought one. */
    static AlertDialog awaitDialog() throws Exception {
        // ServerStandIn.await is asserted, so the test fails if no dialog ever appears.
        assertTrue(ServerStandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the dialog's positive button and returns the screen that it started. */
    Intent pressPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the started intent is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity()).getNextStartedActivity();
    }

    /** A down and an up in one place: what GestureDetector takes for a tap. */
    static void tap(View view) {
        // Both events share the same downTime and point, and the up follows 50 ms later, so no
        // movement is seen between them.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
