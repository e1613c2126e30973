// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api();

    private Places() {
    }
}
