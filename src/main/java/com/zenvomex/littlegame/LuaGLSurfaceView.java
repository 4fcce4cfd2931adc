/*
 * Game rendering surface that ends the whole process as soon as the back key is pressed and passes
 * every other key to the Cocos2d-x base view.
 */
package com.zenvomex.littlegame;

import android.content.Context;
import android.os.Process;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

    public LuaGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Process.killProcess(Process.myPid());
        }
        // Only keys other than back get here, because killProcess ends the process first.
        return super.onKeyDown(keyCode, event);
    }
}
