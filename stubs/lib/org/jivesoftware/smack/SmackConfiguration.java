// Stands in for Smack's SmackConfiguration; keeps the default ping interval.
package org.jivesoftware.smack;

public class SmackConfiguration {

    private static int defaultPingInterval;

    public static void setDefaultPingInterval(int seconds) {
        defaultPingInterval = seconds;
    }
}
