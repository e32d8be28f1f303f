/*
 * Stand-in for the NiftyNotification library, which no registry serves: how a notification bar
 * looks and how long it stays. Durations are in milliseconds, sizes in dp, colours "#AARRGGBB".
 */
package com.gitonway.lee.niftynotification.lib;

public class Configuration {

    long animDuration;
    long dispalyDuration;
    String backgroundColor;
    String textColor;
    String iconBackgroundColor;
    int textPadding;
    int viewHeight;
    int textLines;
    int textGravity;

    public static class Builder {

        private final Configuration configuration = new Configuration();

        public Builder setAnimDuration(long animDuration) {
            configuration.animDuration = animDuration;
            return this;
        }

        public Builder setDispalyDuration(long dispalyDuration) {
            configuration.dispalyDuration = dispalyDuration;
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            configuration.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(String textColor) {
            configuration.textColor = textColor;
            return this;
        }

        public Builder setIconBackgroundColor(String iconBackgroundColor) {
            configuration.iconBackgroundColor = iconBackgroundColor;
            return this;
        }

        public Builder setTextPadding(int textPadding) {
            configuration.textPadding = textPadding;
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            configuration.viewHeight = viewHeight;
            return this;
        }

        public Builder setTextLines(int textLines) {
            configuration.textLines = textLines;
            return this;
        }

        public Builder setTextGravity(int textGravity) {
            configuration.textGravity = textGravity;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
