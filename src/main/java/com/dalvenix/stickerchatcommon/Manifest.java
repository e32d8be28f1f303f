/*
 * Holds the package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.dalvenix.stickerchatcommon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalvenix.stickerchatcommon.permission.C2D_MESSAGE";
    }
}
