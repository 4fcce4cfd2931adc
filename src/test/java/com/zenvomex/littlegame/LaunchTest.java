/*
 * Follows the launcher path: it resolves the entry activity from the manifest's launch intent and
 * builds it. It advances the main-looper clock past the splash delay, then builds the game from
 * the intent the splash started. Finally it checks the game view, the SDK init log and the
 * helper's static links to the activity.
 */
package com.zenvomex.littlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.zenvomex.littlegame.LittleGameHelper;

import com.datasdk.DataSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does: the splash, then the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherEntryShowsTheSplashThenTheGame() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvomex.littlegame");
        // The class comes from the manifest rather than being fixed in the test; asSubclass throws
        // ClassCastException if that entry is not an Activity.
        Class<? extends Activity> entry = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(entry, launch).setup().get();
        // Moves the looper clock ahead by SPLASH_MILLIS (2000 ms), so the splash stub's delayed
        // onSplashStop runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DataSdkSplashActivity.SPLASH_MILLIS));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LittleGame.class.getName(), next.getComponent().getClassName());
        // The splash is expected to have both started the game and finished itself.
        assertTrue(splash.isFinishing());

        // The game is built with the splash's own intent, as a real launch would deliver it.
        LittleGame game = Robolectric.buildActivity(LittleGame.class, next).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        assertTrue(ShadowLog.getLogsForTag("littlegame").stream().anyMatch(log -> log.msg.equals("SDK初始化成功")));
        assertSame(game.mLittleHelper, LittleGameHelper.getActivityInstance());
        assertSame(game, LittleGameHelper.mActivityInstance);
        // Prints only to standard output; it asserts nothing.
        System.out.println("Started " + game.getClass().getName() + " showing " + content.getChildAt(0).getClass().getSimpleName());
    }
}
