/*
 * Bridge between the game's native code and the LittleGame activity. Calls such as login, pay or
 * createRole are passed on to the LittleGame given to setLittleGame, and results come back through
 * the native callback methods declared here. LittleGame.onCreate calls setActivityInstance and
 * setLittleGame, and that must happen before any forwarding method or getMacAddress runs.
 * getMacAddress reads the Wi-Fi MAC through the stored activity and falls back to the telephony
 * device id.
 */
package cn.zenvomex.littlegame;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.zenvomex.littlegame.LittleGame;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LittleGameHelper extends Cocos2dxActivity {
    /**
     * Set by the constructor, so it holds whichever instance was built last; getActivityInstance
     * returns this field.
     */
    public static Activity mActivity;
    /**
     * Used by getMacAddress to reach system services. It is static, so calling setActivityInstance
     * on any instance changes it for all of them.
     */
    public static Activity mActivityInstance;
    private LittleGame mLittleGame;

    public LittleGameHelper() {
        mActivity = this;
    }

    public static String getMacAddress() {
        String result = null;
        WifiManager wifiManager = (WifiManager) mActivityInstance.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        result = wifiInfo.getMacAddress();
        // Without a MAC address, fall back to the device id
        if (result == null || result.length() <= 0) {
            TelephonyManager telephonyManager = (TelephonyManager) mActivityInstance.getSystemService(Context.TELEPHONY_SERVICE);
            result = "IMEI:" + telephonyManager.getDeviceId();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setActivityInstance(Activity mActivityInstance) {
        this.mActivityInstance = mActivityInstance;
    }

    public static Object getActivityInstance() {
        return mActivity;
    }

    public void setLittleGame(LittleGame g) {
        mLittleGame = g;
    }

    /**
     * Each forwarding method needs setLittleGame to have run first; otherwise mLittleGame is null
     * and the call throws NullPointerException.
     */
    public void clearSession() {
        mLittleGame.clearSession();
    }

    /**
     * Native methods have no Java body and must be bound to native code loaded at runtime, such as
     * the library LittleGame loads. LittleGame calls loginCallback and payCallback from its
     * main-thread handler.
     */
    public native void clearSessionCallback();

    public void createRole(int roleId, String roleName, int level, int serverId, String serverName) {
        mLittleGame.createRole(roleId, roleName, level, serverId, serverName);
    }

    public void initSdk() {
        mLittleGame.initSDK();
    }

    public void levelUp(int roleId, String roleName, int level, int serverId, String serverName) {
        mLittleGame.levelUp(roleId, roleName, level, serverId, serverName);
    }

    public void login(int clientId) {
        mLittleGame.login(clientId);
    }

    public native void loginCallback(int clientId, String token, String userId);

    public void logout() {
        mLittleGame.logout();
    }

    public void openPage(String pageUrl) {
        mLittleGame.openPage(pageUrl);
    }

    public void pay(double price, int itemId, String itemName, String rechargeId, String extraInfo, String roleName, String notifyUrl, String resverve1, int clientId) {
        mLittleGame.pay(price, itemId, itemName, rechargeId, extraInfo, roleName, clientId);
    }

    public native void payCallback(int clientId);

    public void reLogin() {
        mLittleGame.reLogin();
    }

    public void sendGameInfo(int roleId, String roleName, int level, int serverId, String serverName) {
        mLittleGame.sendGameInfo(roleId, roleName, level, serverId, serverName);
    }
}
