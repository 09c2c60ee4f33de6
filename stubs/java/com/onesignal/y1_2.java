// Stand-in for a OneSignal object that the app's language source is built on (shrunk name y1_2).
package com.onesignal;

public class y1_2 {
}
