/*
 * Stand-in for the BlurBehind library, which no registry serves: it gives the activity's window a
 * backdrop of the filter colour at the set alpha. No screen is captured, so nothing is blurred.
 */
package com.faradaj.blurbehind;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class BlurBehind {

    private static BlurBehind instance = null;
    private int alpha = 255;
    private int filterColor = Color.TRANSPARENT;

    public static BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    public void setBackground(Activity activity) {
        int color = Color.argb(alpha, Color.red(filterColor), Color.green(filterColor), Color.blue(filterColor));
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }
}
