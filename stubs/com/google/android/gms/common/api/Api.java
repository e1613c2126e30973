// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.common.api;

/** An API that a GoogleApiClient asks for. */
public class Api {
}
