/*
 * Stand-in for CameraKit (a camera device view, not served by any registry): a plain view that
 * shows no preview and keeps which camera it faces.
 */
package com.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraKitView extends View {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private int facing = FACING_BACK;

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void toggleFacing() {
        facing = facing == FACING_FRONT ? FACING_BACK : FACING_FRONT;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
