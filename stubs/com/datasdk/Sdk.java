// Stand-in for the channel SDK's entry point: a sign-in and billing service that is not rebuilt.
// It has no exit screen of its own, and its lifecycle calls do nothing.
package com.datasdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Starts a session with no account signed in. */
    public void init(Activity activity, String productCode, String productKey) {
        User.getInstance().signedIn = null;
        DataSdk.getInstance().initNotifier.onSuccess();
    }

    public void exit(Activity activity) {
        DataSdk.getInstance().exitNotifier.onNoExiterProvide();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
