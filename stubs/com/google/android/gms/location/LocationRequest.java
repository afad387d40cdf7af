// Stand-in for the fused location provider (the device's location service, not served here): how
// often updates are wanted; the fastest interval is the least time between two deliveries.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    long fastestInterval;
    private int priority = PRIORITY_HIGH_ACCURACY;

    /**
     * Negative values pass here; the real setter throws.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
