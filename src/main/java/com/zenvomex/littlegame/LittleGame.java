/*
 * Main game activity that hosts the Cocos2d-x view and connects the game to a third-party account
 * and payment SDK. onCreate wires up the helper, registers the SDK notifiers and then initializes
 * the SDK, and it forwards each lifecycle event to that SDK. Most public request methods post
 * their work to mHandler, so the SDK is always driven from the main thread. Results arrive through
 * the notifiers and are posted back to the helper's native callbacks, carrying the client ids
 * stored in mLoginClient and mPayClient. sendGameInfo caches the role and server fields that pay
 * later reuses.
 */
package com.zenvomex.littlegame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.util.Log;

import cn.zenvomex.littlegame.LittleGameHelper;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.PayNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LittleGame extends Cocos2dxActivity {
    public Handler mHandler = new Handler();
    /**
     * Client id from the most recent pay call, which is echoed back to native code on payment
     * success. A newer pay call overwrites it.
     */
    public int mPayClient = 0;
    /**
     * Client id from the most recent login call. Login, account switch and relogin results are all
     * reported with this value.
     */
    public int mLoginClient = 0;
    LittleGameHelper mLittleHelper = new LittleGameHelper();
    /**
     * A new wake lock is created and acquired in each onResume and released in onPause.
     */
    PowerManager.WakeLock mWakeLock;
    private static String TAG = "littlegame";
    /**
     * These role and server fields start at 0 or "" and are updated only by sendGameInfo. pay
     * sends them along with its order.
     */
    int mServerId = 0;
    String mServerName = "";
    String mRoleName = "";
    int mRoleLevel = 0;
    int mRoleId = 0;

    String uid;

    static {
        // Loads the native "game" library when the class initializes, before any native callback
        // can be called.
        System.loadLibrary("game");
    }

    /**
     * Registers every SDK listener. Success results that native code needs are posted to mHandler,
     * so the helper callbacks run on the main thread.
     */
    private void initNotifiers() {
        DataSdk.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String code, String msg) {
                // Failures of init, login and logout are only logged with their code; native code
                // is not told about them.
                Log.d(TAG, "SDK初始化失败:" + code);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "SDK初始化成功");
            }
        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onCancel() {
                Log.d(TAG, "取消登陆");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.d(TAG, "登陆失败:" + code);
            }

            @Override
            public void onSuccess(final UserInfo userInfo) {
                // Account id is "<channel type>_<uid>"
                final String uid = Extend.getInstance().getChannelType() + "_"
                        + userInfo.getUID();
                final String token = userInfo.getToken();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLittleHelper.loginCallback(mLoginClient, token, uid);
                    }
                });
            }
        }).setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onFailed(String code, String msg) {
                Log.d(TAG, "注销失败:" + code);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "注销成功");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A logout is reported through loginCallback with client 0 and an empty
                        // token and id, so native code sees an empty login.
                        mLittleHelper.loginCallback(0, "", "");
                    }
                });
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onFailed(String code, String msg) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(final UserInfo userInfo) {
                // An account switch is reported the same way as a login, reusing mLoginClient from
                // the last login request.
                final String uid = Extend.getInstance().getChannelType() + "_"
                        + userInfo.getUID();
                final String token = userInfo.getToken();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLittleHelper.loginCallback(mLoginClient, token, uid);
                    }
                });
            }
        }).setExitNotifier(new ExitNotifier() {

            @Override
            public void onNoExiterProvide() {
                // Reached when the SDK has no exit screen of its own, so the game shows its own
                // confirmation. Confirming finishes the activity and kills the process; cancelling
                // just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(LittleGame.this);
                builder.setTitle("提示！");
                builder.setMessage("你是否要退出游戏");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Process.killProcess(Process.myPid());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create();
                builder.show();
            }

            @Override
            public void onSDKExit() {
                // The SDK has already handled its exit flow, so the process is ended at once.
                Process.killProcess(Process.myPid());

            }
        }).setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String orderID, String cpOrderID, String extrasParams) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful payment is passed to native code, tagged with the
                        // client id that pay saved.
                        mLittleHelper.payCallback(mPayClient);
                    }
                });
            }

            @Override
            public void onFailed(String orderID, String cpOrderID, String extrasParams) {
            }

            @Override
            public void onCancel(String extrasParams) {
            }
        });
    }

    private void login() {

        // The result comes back through the LoginNotifier or the SwitchAccountNotifier.
        User.getInstance().login(LittleGame.this);
    }

    public void clearSession() {
        // The logout result arrives through the LogoutNotifier set in initNotifiers.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(LittleGame.this);
            }
        });
    }

    /**
     * Reports a newly created role. The numeric arguments become strings via + "" (serverId 12
     * becomes "12"). VIP level, balance, party name and creation time are fixed values, not taken
     * from the arguments. This method does not update the cached fields that pay uses.
     */
    public void createRole(final int roleId, final String roleName, final int level, final int serverId, final String serverName) {
        mHandler.post(new Runnable() {
            public void run() {
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(serverId + "");
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleLevel(level + "");
                roleInfo.setGameRoleID(roleId + "");
                roleInfo.setVipLevel("1");
                roleInfo.setGameBalance("0");
                roleInfo.setPartyName("无帮派");
                roleInfo.setRoleCreateTime("1473141432");
                // The two flags are (true, false) here, (false, true) in levelUp and (false,
                // false) in sendGameInfo; those flags are what set the three reports apart.
                User.getInstance().setGameRoleInfo(LittleGame.this, roleInfo, true, false);
            }
        });
    }

    public void initSDK() {

    }

    /**
     * Builds the same fixed-value role info as createRole, but reports it with the level-up flag.
     */
    public void levelUp(final int roleId, final String roleName, final int level, final int serverId, final String serverName) {
        mHandler.post(new Runnable() {
            public void run() {
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(serverId + "");
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleLevel(level + "");
                roleInfo.setGameRoleID(roleId + "");
                roleInfo.setVipLevel("1");
                roleInfo.setGameBalance("0");
                roleInfo.setPartyName("无帮派");
                roleInfo.setRoleCreateTime("1473141432");
                User.getInstance().setGameRoleInfo(LittleGame.this, roleInfo, false, true);
            }
        });
    }

    public void login(final int clientId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stored inside the posted task, so the id is set on the main thread before the
                // SDK login starts and is ready when LoginNotifier reads it.
                mLoginClient = clientId;
                LittleGame.this.login();
            }
        });
    }

    public void logout() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Starts the SDK exit flow rather than an account logout, which leads to
                // ExitNotifier (the dialog or a process kill). clearSession is what logs the
                // account out.
                Sdk.getInstance().exit(LittleGame.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the SDK so that screens it launched can complete.
        Sdk.getInstance().onActivityResult(LittleGame.this, requestCode,
                resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Sends the back button to the SDK exit flow instead of the default finish.
        Sdk.getInstance().exit(LittleGame.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must hold this activity before any native code calls its forwarding methods
        // or getMacAddress.
        mLittleHelper.setActivityInstance(this);
        mLittleHelper.setLittleGame(this);
        // Notifiers are registered before init so that the init outcome already has a listener.
        initNotifiers();
        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE",
                "YOUR_PRODUCT_KEY");
        Sdk.getInstance().onCreate(LittleGame.this);
    }

    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        // Supplies the custom surface view whose back-key handling ends the process.
        return new LuaGLSurfaceView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(LittleGame.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock acquired in the matching onResume, so the screen is held bright only
        // while the activity is in the foreground.
        mWakeLock.release();
        Sdk.getInstance().onPause(LittleGame.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(LittleGame.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();
        Sdk.getInstance().onResume(LittleGame.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(LittleGame.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(LittleGame.this);
    }

    public void openPage(String pageUrl) {
        // Opens the URL in whatever app handles ACTION_VIEW. Unlike the other requests, this runs
        // directly and is not posted to mHandler.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
    }

    public void pay(final double price, final int itemId, final String itemName, final String rechargeId, final String extraInfo, final String roleName, final int clientId) {
        mHandler.post(new Runnable() {
            public void run() {
                // Saved so that PayNotifier.onSuccess can report this request's client id.
                mPayClient = clientId;
                mRoleName = roleName;
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setAmount(price);
                // The same extraInfo string is used as both the game's order id and the extras
                // passed through to the pay callbacks. The goods id comes from rechargeId, and the
                // count is always 1.
                orderInfo.setCpOrderID(extraInfo);
                orderInfo.setCount(1);
                orderInfo.setExtrasParams(extraInfo);
                orderInfo.setGoodsID(rechargeId);
                orderInfo.setGoodsName(itemName);

                // Role data comes from the last sendGameInfo call, except the name, which comes
                // from this call. For example, after sendGameInfo(7, "A", 10, 3, "S1") a pay with
                // roleName "B" sends server "3", level "10", role id "7" and name "B".
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(mServerId + "");
                roleInfo.setServerName(mServerName);
                roleInfo.setGameRoleName(mRoleName);
                roleInfo.setGameRoleLevel(mRoleLevel + "");
                roleInfo.setGameRoleID(mRoleId + "");
                roleInfo.setVipLevel("1");
                roleInfo.setGameBalance("0");
                roleInfo.setPartyName("无帮派");
                roleInfo.setRoleCreateTime("1473141432");

                Payment.getInstance().pay(LittleGame.this, orderInfo, roleInfo);
            }
        });
    }

    public void reLogin() {
        mHandler.post(new Runnable() {
            public void run() {
                // Starts the SDK login again without changing mLoginClient, so the result is
                // reported with the client id of the earlier login call.
                LittleGame.this.login();
            }
        });
    }

    public void sendGameInfo(final int roleId, final String roleName, final int level, final int serverId, final String serverName) {
        mHandler.post(new Runnable() {
            public void run() {
                // Cached here so that later pay calls can attach the current role and server.
                mServerId = serverId;
                mServerName = serverName;
                mRoleName = roleName;
                mRoleLevel = level;
                mRoleId = roleId;
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(serverId + "");
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleLevel(level + "");
                roleInfo.setGameRoleID(roleId + "");
                roleInfo.setVipLevel("1");
                roleInfo.setGameBalance("0");
                roleInfo.setPartyName("无帮派");
                roleInfo.setRoleCreateTime("1473141432");
                User.getInstance().setGameRoleInfo(LittleGame.this, roleInfo, false, false);
            }
        });
    }
}
