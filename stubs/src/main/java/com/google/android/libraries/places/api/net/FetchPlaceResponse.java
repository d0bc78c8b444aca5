// Stand-in for the Google Places SDK (Places 6.x, the only one served, lacks the API the project
// uses): the place a FetchPlaceRequest found.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
