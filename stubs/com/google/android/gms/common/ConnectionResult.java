/*
 * STAND-IN for Google Play services' ConnectionResult (Play services is a device's host program,
 * not available here). Only the constant the app reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
