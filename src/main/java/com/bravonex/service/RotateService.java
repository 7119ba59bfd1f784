/*
 * Forces the screen orientation by placing an invisible system overlay window that requests an
 * orientation, so it acts outside this app's own activities. onCreate records the display rotation
 * at that moment in originRotation. Every start command calls rotate(-1) to flip between portrait
 * and reverse portrait, and onDestroy calls rotate(originRotation) to request the orientation that
 * matches the recorded rotation. The overlay field holds the overlay view most recently added,
 * which each rotate call removes and replaces.
 */
package com.bravonex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

public class RotateService extends Service{

    int notificationId = 1;
    int originRotation = Surface.ROTATION_0;
    View overlay;

    /**
     * Returns null, so clients cannot bind; the service works only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Read once, before any overlay is added, so it stays the rotation to return to after
        // later flips.
        originRotation = wm.getDefaultDisplay().getRotation();
    }

    @Override
    public void onDestroy() {
        rotate(originRotation);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        rotate(-1);
        // Not sticky: if the system kills the service, it is not restarted without a new start
        // intent.
        return Service.START_NOT_STICKY;
    }

    /**
     * A mode of -1 flips from the current rotation; any other value, whatever it is, requests the
     * orientation matching originRotation, since that branch never reads mode.
     */
    public void rotate(int mode) {
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        LinearLayout view = new LinearLayout(this);
        // The view itself takes no clicks or focus; it only carries the window parameters.
        view.setClickable(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setLongClickable(false);

        // invisible overlay window used only to force the screen orientation
        LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                0,
                PixelFormat.RGBA_8888);

        if(mode == -1){
            // Portrait flips (ROTATION_0 gives reverse portrait, ROTATION_180 gives portrait).
            // Landscape leaves screenOrientation unset, so no orientation is forced.
            switch(rotation){
                case Surface.ROTATION_0:
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    break;
                case Surface.ROTATION_180:
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    break;
                default:
                    break;
            }
        }else{
            // Maps the recorded rotation straight to an orientation, e.g. originRotation
            // ROTATION_270 gives reverse landscape; an unknown value leaves it unset.
            switch(originRotation){
                case Surface.ROTATION_0:
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    break;
            }
        }

        // Each call replaces the overlay view of the call before.
        if (overlay != null)
            windowManager.removeView(overlay);
        overlay = view;
        windowManager.addView(view, params);
        view.setVisibility(View.VISIBLE);
    }
}
