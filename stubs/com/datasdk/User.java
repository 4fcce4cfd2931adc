// Stand-in for the channel SDK's sign-in: a sign-in service that is not rebuilt. A plain dialog
// takes the account name; the token is random.
package com.datasdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    UserInfo signedIn;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUID(account.getText().toString());
                        userInfo.setToken(UUID.randomUUID().toString());
                        boolean switching = signedIn != null;
                        signedIn = userInfo;
                        if (switching) {
                            DataSdk.getInstance().switchAccountNotifier.onSuccess(userInfo);
                        } else {
                            DataSdk.getInstance().loginNotifier.onSuccess(userInfo);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataSdk.getInstance().loginNotifier.onCancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void logout(Activity activity) {
        signedIn = null;
        DataSdk.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole, boolean isLevelUp) {
        Log.d("datasdk", "role " + role + " isCreateRole=" + isCreateRole + " isLevelUp=" + isLevelUp);
    }
}
