// Stand-in for the channel SDK's LoginNotifier: a sign-in and billing service that is not rebuilt.
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String code, String msg);
}
