/*
 * Seeds the default preferences with the member id and home value, builds MainActivity through
 * Robolectric's full lifecycle, then alternates short sleeps with draining the main looper so that
 * work posted from background threads reaches the views. Only after that wait does it walk the
 * decor view tree depth-first for printing, and then it renders the same decor view into a bitmap.
 * The screen therefore shows whatever state the activity reached within about three seconds.
 */
package com.exlusoft.otoreport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as its users do: MainActivity under Robolectric, with the "idmem" and "home" that a
 * signed-in device holds (-Didmem=..., -Dhome=...). Prints the texts and tiles that the screen
 * shows and writes the screen to target/screen.png. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        // commit() writes synchronously, so both values are stored before the activity is built
        // below. Without -Didmem the id is stored as an empty string, and without -Dhome the home
        // value is "1".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("idmem", System.getProperty("idmem", ""))
                .putString("home", System.getProperty("home", "1")).commit();
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // The server's replies and Glide's images arrive on other threads.
        for (int i = 0; i < 30; i++) {
            // Thirty passes of a 100 ms sleep followed by an idle give about 3 s in all; anything
            // that arrives later is neither printed nor drawn.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        print(root);
        // setup() has already measured and laid out the decor view against the w400dp-h800dp
        // qualifier. The NATIVE graphics mode lets draw() put real pixels into the bitmap.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and the stream throws if the
        // target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden or gone group are never
        // printed, even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        // The NO_ID check must come first, because getResourceEntryName throws for an id it cannot
        // resolve.
        if (view instanceof ViewGroup && view.getId() != View.NO_ID && view.getResources().getResourceEntryName(view.getId()).startsWith("menu")) {
            System.out.println("tile " + view.getResources().getResourceEntryName(view.getId()));
        }
        // Subclasses of TextView, such as buttons, are printed here too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
