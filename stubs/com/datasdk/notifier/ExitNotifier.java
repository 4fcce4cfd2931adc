// Stand-in for the channel SDK's ExitNotifier: a sign-in and billing service that is not rebuilt.
package com.datasdk.notifier;

public interface ExitNotifier {
    void onNoExiterProvide();
    void onSDKExit();
}
