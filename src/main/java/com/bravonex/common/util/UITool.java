/*
 * Shows a short toast message centered on screen.
 */
package com.bravonex.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class UITool {
    public static void toastCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero offsets keep it exactly centered rather than at the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
