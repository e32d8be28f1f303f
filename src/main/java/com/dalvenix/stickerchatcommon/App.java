/*
 * Builds the DataManager singleton before Parse starts, because Parse's app id and client key come
 * from it, then saves this device's Parse installation in the background.
 */
package com.dalvenix.stickerchatcommon;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Parse
        DataManager.initialize(this);
        String appId = DataManager.getManager().getParseAppId();
        String clientKey = DataManager.getManager().getParseClientKey();
        Parse.initialize(this, appId, clientKey);
        ParseInstallation.getCurrentInstallation().saveInBackground();

    }

}
