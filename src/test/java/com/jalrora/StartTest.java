package com.jalrora;

import android.app.Activity;
import android.content.Intent;

import com.jalrora.ui.SplashActivity;
import com.jalrora.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
}
