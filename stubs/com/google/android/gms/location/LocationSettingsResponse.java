// Stand-in for the fused location provider (the device's location service, not served here): the
// answer of a location settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
