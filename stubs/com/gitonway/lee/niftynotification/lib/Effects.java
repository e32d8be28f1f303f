/*
 * Stand-in for the NiftyNotification library, which no registry serves: the entrance effects of a
 * notification bar.
 */
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
    flip
}
