/*
 * Each test builds its own game activity. It feeds device values through Robolectric shadows of
 * the telephony, wifi and power services, or sends key events straight to the game view. It then
 * checks what the game reports or does.
 */
package com.zenvomex.littlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.zenvomex.littlegame.LittleGameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

/** The game activity's own jobs: device id, back key on the game view, screen kept bright. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void deviceIdIsTheWifiMacOrElseTheImei() {
        LittleGame game = Robolectric.buildActivity(LittleGame.class).setup().get();
        // The IMEI is always set, so an empty MAC must fall back to it. For example,
        // "0a:1b:2c:3d:4e:5f" is returned as is, while "" gives "IMEI:861234567890123".
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        shadowOf(wifiInfo).setMacAddress("0a:1b:2c:3d:4e:5f");
        assertEquals("0a:1b:2c:3d:4e:5f", LittleGameHelper.getMacAddress());
        shadowOf(wifiInfo).setMacAddress("");
        assertEquals("IMEI:861234567890123", LittleGameHelper.getMacAddress());
    }

    @Test
    public void backKeyOnTheGameViewKillsTheProcess() {
        LittleGame game = Robolectric.buildActivity(LittleGame.class).setup().get();
        // The game view is expected as the first child of the content frame, since the stub
        // activity passes it straight to setContentView.
        LuaGLSurfaceView view = (LuaGLSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);

        // A non-back key is sent first to show that other keys leave the process alone.
        view.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void brightWakeLockIsHeldOnlyWhileResumed() {
        ActivityController<LittleGame> controller = Robolectric.buildActivity(LittleGame.class).setup();
        // The latest wake lock made through PowerManager; setup() has resumed the activity, so it
        // must already be held.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        controller.pause();
        // Pausing must release the same lock object.
        assertFalse(wakeLock.isHeld());
    }
}
