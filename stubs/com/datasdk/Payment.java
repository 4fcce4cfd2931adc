// Stand-in for the channel SDK's payment: a billing service that is not rebuilt. It logs the
// order and answers unpaid; only a test sets it to paid.
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d("datasdk", "pay " + order + " role " + role);
        String orderID = UUID.randomUUID().toString();
        if (paid) {
            DataSdk.getInstance().payNotifier.onSuccess(orderID, order.getCpOrderID(), order.getExtrasParams());
        } else {
            DataSdk.getInstance().payNotifier.onFailed(orderID, order.getCpOrderID(), order.getExtrasParams());
        }
    }
}
