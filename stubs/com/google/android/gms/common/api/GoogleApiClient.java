// Stand-in for Google Play services' GoogleApiClient: no Play services SDK is part of this build; only the type is used.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
