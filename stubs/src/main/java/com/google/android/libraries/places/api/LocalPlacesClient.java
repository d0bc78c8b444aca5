// Stand-in for the Google Places SDK (Places 6.x, the only one served, lacks the API the project
// uses): the PlacesClient that Places.createClient returns. It answers from LocalPlaceCatalog
// instead of Google, and every Task it returns is already complete.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LocalPlacesClient implements PlacesClient {
    /** Places farther than this from the device are not offered as the current place. */
    private static final float CURRENT_PLACE_RADIUS_METERS = 50_000f;
    private static final int CURRENT_PLACE_MAX_RESULTS = 5;

    private final Context context;

    LocalPlacesClient(Context context) {
        this.context = context;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<String> words = LocalPlaceCatalog.words(request.getQuery() == null ? "" : request.getQuery());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!words.isEmpty()) {
            for (LocalPlaceCatalog.Entry entry : LocalPlaceCatalog.ENTRIES) {
                if (inCountries(entry, request.getCountries()) && LocalPlaceCatalog.matches(entry.fullText, words)) {
                    predictions.add(new AutocompletePrediction(
                            entry.place.getId(), entry.fullText, entry.placeTypes, words));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    private static boolean inCountries(LocalPlaceCatalog.Entry entry, List<String> countries) {
        if (countries.isEmpty()) {
            return true;
        }
        for (String country : countries) {
            if (country != null && country.trim().equalsIgnoreCase(entry.countryCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (LocalPlaceCatalog.Entry entry : LocalPlaceCatalog.ENTRIES) {
            if (entry.place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(entry.place.withOnly(request.getPlaceFields())));
            }
        }
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    /**
     * Ranks the listed places near the device's last known location, nearest most likely. With no
     * known location there is no current place, and the answer is empty.
     */
    @Override
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        Location here;
        try {
            here = lastKnownLocation();
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        if (here != null) {
            List<LocalPlaceCatalog.Entry> near = new ArrayList<>();
            List<Double> weights = new ArrayList<>();
            for (LocalPlaceCatalog.Entry entry : LocalPlaceCatalog.ENTRIES) {
                float[] meters = new float[1];
                Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                        entry.place.getLatLng().latitude, entry.place.getLatLng().longitude, meters);
                if (meters[0] <= CURRENT_PLACE_RADIUS_METERS) {
                    near.add(entry);
                    // The SDK takes likelihoods from Google's data, but this stub derives them
                    // from distance alone: weight 1/(1 + km) for places within 50 km, divided by
                    // the sum of all weights, so places 0 km and 1 km away weigh 1 and 0.5, giving
                    // about 0.67 and 0.33. The sum is taken before the cut to five results, so a
                    // cut list can total less than 1.
                    weights.add(1.0 / (1.0 + meters[0] / 1000.0));
                }
            }
            double total = 0;
            for (double weight : weights) {
                total += weight;
            }
            for (int i = 0; i < near.size(); i++) {
                likelihoods.add(new PlaceLikelihood(near.get(i).place.withOnly(request.getPlaceFields()), weights.get(i) / total));
            }
            likelihoods.sort(Comparator.comparingDouble(PlaceLikelihood::getLikelihood).reversed());
            if (likelihoods.size() > CURRENT_PLACE_MAX_RESULTS) {
                likelihoods = new ArrayList<>(likelihoods.subList(0, CURRENT_PLACE_MAX_RESULTS));
            }
        }
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
