// Stand-in for the Google Places SDK (com.google.android.libraries.places). Only Places 6.x is served,
// and it lacks the API the project uses (FindCurrentPlaceRequest, PlaceLikelihood,
// Place.Field.ADDRESS/LAT_LNG ...). This stand-in cannot reach Google: the client it creates
// answers autocomplete, place lookups and current-place queries from a small local list of places
// (LocalPlaceCatalog).
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    /** @throws IllegalStateException if initialize has not been called */
    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocalPlacesClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
