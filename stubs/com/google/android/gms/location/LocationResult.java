// Stand-in for the fused location provider (the device's location service, not served here): one
// delivered location.
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {

    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
