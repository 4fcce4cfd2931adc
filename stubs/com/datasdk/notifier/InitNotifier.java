// Stand-in for the channel SDK's InitNotifier: a sign-in and billing service that is not rebuilt.
package com.datasdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
