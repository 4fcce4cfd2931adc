// Stand-in for the channel SDK's LogoutNotifier: a sign-in and billing service that is not rebuilt.
package com.datasdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
