// Stand-in for the channel SDK's PayNotifier: a sign-in and billing service that is not rebuilt.
package com.datasdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String cpOrderID, String extrasParams);
    void onFailed(String orderID, String cpOrderID, String extrasParams);
    void onCancel(String extrasParams);
}
