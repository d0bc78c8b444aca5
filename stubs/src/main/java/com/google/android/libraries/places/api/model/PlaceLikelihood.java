// Stand-in for the Google Places SDK (Places 6.x, the only one served, lacks the API the project
// uses): a candidate current place with how likely the device is there (0..1).
package com.google.android.libraries.places.api.model;

public final class PlaceLikelihood {
    private final Place place;
    private final double likelihood;

    public PlaceLikelihood(Place place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

    public double getLikelihood() {
        return likelihood;
    }

    @Override
    public String toString() {
        return "PlaceLikelihood{" + place + ", " + likelihood + "}";
    }
}
