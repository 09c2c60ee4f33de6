// Stand-in for OneSignal's LOG_LEVEL (shrunk name A1_2), with the levels this app sets.
package com.onesignal;

public enum A1_2 {
    NONE, VERBOSE
}
