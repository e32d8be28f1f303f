/*
 * Stand-in for the NiftyNotification library, which no registry serves: shows a bar with an icon
 * and a text at the top of the given ViewGroup, styled by the Configuration, and removes it once
 * the display time has passed.
 */
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {

    private final Activity activity;
    private final CharSequence text;
    private final Effects effect;
    private final int viewGroupId;
    private final Configuration configuration;
    private Drawable icon = null;

    private NiftyNotificationView(Activity activity, CharSequence text, Effects effect, int viewGroupId, Configuration configuration) {
        this.activity = activity;
        this.text = text;
        this.effect = effect;
        this.viewGroupId = viewGroupId;
        this.configuration = configuration;
    }

    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effect, int viewGroupId, Configuration configuration) {
        return new NiftyNotificationView(activity, text, effect, viewGroupId, configuration);
    }

    public NiftyNotificationView setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public NiftyNotificationView setIcon(int iconResId) {
        return setIcon(activity.getResources().getDrawable(iconResId));
    }

    public void show() {
        final ViewGroup parent = (ViewGroup) activity.findViewById(viewGroupId);
        float density = activity.getResources().getDisplayMetrics().density;
        int height = (int) (configuration.viewHeight * density);
        int padding = (int) (configuration.textPadding * density);

        final LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor(configuration.backgroundColor));

        ImageView iconView = new ImageView(activity);
        iconView.setBackgroundColor(Color.parseColor(configuration.iconBackgroundColor));
        iconView.setImageDrawable(icon);
        bar.addView(iconView, new LinearLayout.LayoutParams(height, height));

        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(configuration.textColor));
        textView.setMaxLines(configuration.textLines);
        textView.setGravity(configuration.textGravity);
        textView.setPadding(padding, padding, padding, padding);
        bar.addView(textView, new LinearLayout.LayoutParams(0, height, 1));

        parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Flip is the only effect this stub defines, and the only one it animates: the bar starts
        // turned 90 degrees about its horizontal axis and turns flat over animDuration. The
        // NiftyNotification library offers several entrance effects, each with its own animation.
        if (effect == Effects.flip) {
            bar.setRotationX(-90);
            bar.animate().rotationX(0).setDuration(configuration.animDuration);
        }
        bar.postDelayed(new Runnable() {
            public void run() {
                parent.removeView(bar);
            }
        }, configuration.animDuration + configuration.dispalyDuration);
    }
}
