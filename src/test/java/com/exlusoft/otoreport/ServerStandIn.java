package com.exlusoft.otoreport;

import androidx.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Starts the server stand-in on a free loopback port and points the app's "server" setting at it;
 * waits for what the app does with its replies.
 */
public final class ServerStandIn {

    public static AppServer start(String dataFile) throws Exception {
        // Port 0 means the bound port is only known after binding, which is why getPort is read
        // back below.
        AppServer server = new AppServer(0, Paths.get(dataFile));
        server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server", "http://127.0.0.1:" + server.getPort() + "/").commit();
        return server;
    }

    /** The shipped data file with lines added (a later key wins), as a new file. */
    public static String dataWith(String... lines) throws Exception {
        Path file = Files.createTempFile("data", ".properties");
        Files.write(file, Files.readAllLines(Paths.get("stubs/appserver/data.properties")));
        // The added lines follow the copied ones, and Properties.load keeps the last value it
        // reads for a repeated key.
        Files.write(file, Arrays.asList(lines), StandardOpenOption.APPEND);
        return file.toString();
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each sleep, so a result that is already there returns
        // without delay.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Testing once more after the final idle counts a condition that became true on the last
        // pass.
        return done.getAsBoolean();
    }
}
