/*
 * Each test builds the game activity and takes its helper. It then calls the helper as the native
 * side would, and runs the queued main-looper work with idle(). Finally it checks ShadowLog
 * messages under the tags game, datasdk and littlegame, or the dialogs shown. Sign-in goes through
 * the User stub's dialog: signIn types an account and presses its confirm button. Payment is a
 * static singleton, so the test that flips its paid flag resets it in a finally block.
 */
package com.zenvomex.littlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import cn.zenvomex.littlegame.LittleGameHelper;

import com.datasdk.Extend;
import com.datasdk.Payment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Drives the helper as the native game does and reads what the game and the SDK received. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * Matches 36 characters of lowercase hex and dashes, the shape of
     * UUID.randomUUID().toString(), which the User stub uses as the token, e.g.
     * 123e4567-e89b-12d3-a456-426614174000.
     */
    private static final String TOKEN = "[0-9a-f-]{36}";
    private LittleGame game;
    private LittleGameHelper helper;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(LittleGame.class).setup().get();
        // Read only after setup() has run the activity's lifecycle; LaunchTest checks that this is
        // the same object as the game's mLittleHelper.
        helper = (LittleGameHelper) LittleGameHelper.getActivityInstance();
    }

    private static void idle() {
        // Runs every task due now on the main looper, so dialogs and callbacks posted by a helper
        // call or a button click have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String last(String tag) {
        List<String> log = log(tag);
        // On an empty log this asks for index -1 and throws, so a missing callback fails the test
        // instead of matching.
        return log.get(log.size() - 1);
    }

    private static void signIn(String account) {
        // The first idle lets the dialog posted by login show; the second runs what the confirm
        // click posted. In the User stub that is loginNotifier on a first sign-in and
        // switchAccountNotifier once an account is signed in.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void loginReportsTheAccountAndCancelReportsNothing() {
        helper.login(7);
        signIn("alice");
        // With the stub's CHANNEL_TYPE of 1, this expects a line like "loginCallback 7 <uuid>
        // 1_alice".
        assertTrue(last("game").matches("loginCallback 7 " + TOKEN + " " + Extend.CHANNEL_TYPE + "_alice"));

        // Cleared so that the cancel half sees only its own messages.
        ShadowLog.clear();
        helper.login(8);
        idle();
        // The stub's negative button calls loginNotifier.onCancel; the test expects no game
        // callback, only a littlegame log line.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(log("game").isEmpty());
        assertTrue(log("littlegame").contains("取消登陆"));
    }

    @Test
    public void secondSignInSwitchesAccountForTheLatestClient() {
        helper.login(7);
        signIn("alice");
        // Bob's sign-in finds alice already set in User.signedIn, so it arrives as an account
        // switch, and the expected callback carries 9, the id of the latest login call.
        helper.login(9);
        signIn("bob");
        assertTrue(last("game").matches("loginCallback 9 " + TOKEN + " " + Extend.CHANNEL_TYPE + "_bob"));
    }

    @Test
    public void reLoginSignsInAgainForTheLatestClient() {
        helper.login(7);
        signIn("alice");
        helper.reLogin();
        signIn("bob");
        // reLogin takes no id, so the expected 7 is the one given to the last login call.
        assertTrue(last("game").matches("loginCallback 7 " + TOKEN + " " + Extend.CHANNEL_TYPE + "_bob"));
    }

    @Test
    public void clearSessionReportsAnEmptyLogin() {
        helper.clearSession();
        idle();
        // Expects id 0 followed by two separators, each before an empty field, in place of the
        // token and the account.
        assertEquals(List.of("loginCallback 0  "), log("game"));
    }

    @Test
    public void payOrdersForTheLastRoleAndOnlySuccessCallsBack() throws Exception {
        // The pay report expects level 12, id 3 and server 5/S5 from this call, but the role name
        // knight from pay's own argument.
        helper.sendGameInfo(3, "hero", 12, 5, "S5");
        helper.pay(6.0, 100, "gems", "r60", "order-1", "knight", "http://notify", "r1", 4);
        idle();
        assertEquals("pay amount=6.0 cpOrderID=order-1 count=1 extrasParams=order-1 goodsID=r60 goodsName=gems"
                + " role serverID=5 serverName=S5 gameRoleName=knight gameRoleLevel=12 gameRoleID=3"
                + " vipLevel=1 gameBalance=0 partyName=无帮派 roleCreateTime=1473141432", last("datasdk"));
        // paid starts false, so the stub calls payNotifier.onFailed, and a failure is expected to
        // send nothing to the game.
        assertTrue(log("game").isEmpty());

        Field paid = Payment.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // The private flag is set by reflection. The finally block clears it because the static
        // singleton would otherwise answer paid in later tests that share the class.
        paid.set(Payment.getInstance(), true);
        try {
            helper.pay(6.0, 100, "gems", "r60", "order-2", "knight", "http://notify", "r1", 4);
            idle();
        } finally {
            paid.set(Payment.getInstance(), false);
        }
        // Only the successful second order calls back, carrying the last pay argument, 4.
        assertEquals(List.of("payCallback 4"), log("game"));
    }

    @Test
    public void roleReportsCarryTheirFlags() {
        helper.createRole(3, "hero", 1, 5, "S5");
        helper.levelUp(3, "hero", 2, 5, "S5");
        helper.sendGameInfo(3, "hero", 2, 5, "S5");
        idle();
        List<String> reports = log("datasdk");
        // The reports come in call order: createRole gives isCreateRole=true, levelUp gives
        // isLevelUp=true, and sendGameInfo gives both false.
        assertTrue(reports.get(0).endsWith("gameRoleLevel=1 gameRoleID=3 vipLevel=1 gameBalance=0 partyName=无帮派"
                + " roleCreateTime=1473141432 isCreateRole=true isLevelUp=false"));
        assertTrue(reports.get(1).endsWith("isCreateRole=false isLevelUp=true"));
        assertTrue(reports.get(2).endsWith("isCreateRole=false isLevelUp=false"));
    }

    @Test
    public void exitAsksFirstAndOnlyConfirmEndsTheGame() {
        helper.logout();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示！", shadowOf(dialog).getTitle().toString());
        assertEquals("你是否要退出游戏", shadowOf(dialog).getMessage().toString());
        // Declining must only close the dialog: the activity keeps running and no process kill is
        // recorded.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // No idle here, so the test expects the back key to show the same question at once.
        game.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你是否要退出游戏", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
        // ShadowProcess records killProcess for this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openPageViewsTheUrl() {
        helper.openPage("https://example.com/notice");
        // No idle is needed: the VIEW intent is expected to be started at once, and Robolectric
        // records it for getNextStartedActivity.
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/notice", view.getDataString());
    }
}
