/*
 * Runs the app screen by screen without a device. main starts the stub shop and publishes its base
 * URL as the jalrora.server property before the Robolectric test class runs, so the server is up
 * for the whole run. Launch builds the launcher activity, then repeatedly lets the main looper run
 * and asks JobRun for the next started screen, building and capturing each one until none is left.
 * The shown counter numbers the captures, which keeps the order of screens in the file names.
 */
package com.jalrora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import shopstub.ShopServer;

/**
 * Starts the app as the system would: the replacement shop server on this machine, then the
 * manifest's launcher activity under Robolectric, following each screen that the app opens.
 * Prints each screen's name and saves a PNG of it in out/.
 */
public class AppRun {
    public static void main(String[] args) throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty("jalrora.server", server.baseUrl());
        // Runs Launch through JUnitCore so a plain main method can drive a Robolectric test;
        // failure traces are printed and turned into exit code 1.
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix the screen size and density that every capture is drawn at.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        private int shown;

        @Test
        public void run() throws Exception {
            // Resolves the launcher activity from the package manager instead of naming a class.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            show(activity);
            JobRun.answerPermissions(activity, true);
            while (true) {
                // Up to three seconds of main-looper time lets the current screen finish posted
                // work before the loop checks whether it started another screen.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                Intent next = JobRun.nextScreen(activity);
                if (next == null) break;
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                show(activity);
            }
        }

        private void show(Activity activity) throws Exception {
            ShadowLooper.idleMainLooper();
            View decor = activity.getWindow().getDecorView();
            // Draws the whole window into an ARGB bitmap of the decor view's size.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The pre-increment numbers screens from 1 in the order they were shown.
            File file = new File("out", (++shown) + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + shown + ": " + activity.getClass().getName() + " -> " + file);
        }
    }
}
