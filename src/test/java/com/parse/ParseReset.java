package com.parse;

/**
 * Robolectric starts the App (and so Parse) anew for every test in one class loader; Parse keeps
 * its plugins in statics and refuses a second initialize unless they are reset.
 */
public class ParseReset {

    public static void reset() {
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }

    public static String applicationId() {
        return ParsePlugins.get().applicationId();
    }
}
