// Stand-in for the fused location provider (the device's location service, not served here):
// receives the delivered locations.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
