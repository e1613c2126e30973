// Stand-in for Google Play services, which can't run here: only the members that the app calls.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Nothing to set up in the stand-in; 0 is success. */
    public static int initialize(Context context) {
        return 0;
    }
}
