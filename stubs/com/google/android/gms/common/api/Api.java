// Stand-in for Google Play services' API client (a sign-in service, not served here; not in play-
// services-basement): names an API a GoogleApiClient is built with; O is the type of its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
