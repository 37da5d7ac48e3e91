/*
 * Starts the app from its launcher intent and checks what the splash screen does after the
 * permission answer. With no stored login it opens login after a delay; a refused permission
 * finishes it with a toast; a stored login goes to home, or, for an account the shop has
 * deactivated, to a dialog whose yes clears the login before home opens. launch() asserts that the
 * launcher intent targets the splash activity before building it.
 */
package com.jalrora;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalrora.ui.SplashActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends JobRun {

    private Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launchWithNoStoredLoginOpensLoginAfterTheDelay() {
        Activity splash = launch();
        answerPermissions(splash, true);
        assertNull(lastToast());
        assertFalse(splash.isFinishing());
        // Until the looper is idled for two seconds the splash neither shows a toast nor finishes;
        // after that it has handed over to login.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        follow(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionClosesTheApp() {
        Activity splash = launch();
        answerPermissions(splash, false);
        assertTrue(splash.isFinishing());
        assertEquals(splash.getString(R.string.txt_permission_require), lastToast());
    }

    @Test
    public void storedLoginOpensMainIfActiveElseTheDeactivationDialogClearsIt() {
        String active = storedLogin("Kiran", "9876500011");
        Activity splash = launch();
        answerPermissions(splash, true);
        awaitFollow(splash, MainActivity.class);
        assertEquals(active, prefs().getString(Constants.u_id, ""));

        // A second stored login replaces the first, and the shop marks its phone inactive so the
        // next launch meets the deactivation check.
        storedLogin("Kiran", "9876500012");
        shop.setActive("9876500012", false);
        splash = launch();
        answerPermissions(splash, true);
        await("deactivation dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your account has been deactivated. Please contact the shop", ((TextView) dialog.findViewById(R.id.txt_subtitle)).getText().toString());
        assertFalse(started(MainActivity.class));
        // Confirming empties the user data, sets the user id to 0 and then opens home without a
        // login.
        yes();
        assertEquals("", prefs().getString(Constants.u_data, "x"));
        assertEquals("0", prefs().getString(Constants.u_id, ""));
        follow(splash, MainActivity.class);
    }
}
