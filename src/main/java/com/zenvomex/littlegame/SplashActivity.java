/*
 * Shows the SDK's splash on a black background. When it stops, it starts LittleGame and finishes
 * itself, so back does not return to the splash.
 */
package com.zenvomex.littlegame;

import android.content.Intent;
import android.graphics.Color;

import com.datasdk.DataSdkSplashActivity;

public class SplashActivity extends DataSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(SplashActivity.this, LittleGame.class));
        finish();
    }
}
