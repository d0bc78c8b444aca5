// Stand-in for the Google Places SDK (Places 6.x, the only one served, lacks the API the project
// uses): the small local list of places the stand-in client answers from, in place of Google's
// database. A few cities (Sydney, Melbourne, Singapore, Auckland), each with the city itself and a
// street address or landmark, with approximate coordinates and address components.
package com.google.android.libraries.places.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class LocalPlaceCatalog {

    static final class Entry {
        final String countryCode;
        /** What an autocomplete prediction shows, and what the query is matched against. */
        final String fullText;
        final List<Place.Type> placeTypes;
        final Place place;

        Entry(String countryCode, String fullText, List<Place.Type> placeTypes, Place place) {
            this.countryCode = countryCode;
            this.fullText = fullText;
            this.placeTypes = placeTypes;
            this.place = place;
        }
    }

    /**
     * The ids are readable local strings, not place ids issued by Google, so an id from this
     * catalog means nothing to the real Places service, and a real Google id is not found by
     * fetchPlace here.
     */
    static final List<Entry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
            entry("local-sydney", "AU", "Sydney NSW, Australia", -33.8688, 151.2093,
                    types(Place.Type.LOCALITY, Place.Type.POLITICAL),
                    c("Sydney", "Sydney", "locality", "political"),
                    c("New South Wales", "NSW", "administrative_area_level_1", "political"),
                    c("Australia", "AU", "country", "political")),
            entry("local-sydney-martin-place", "AU", "1 Martin Place, Sydney NSW 2000, Australia", -33.8675, 151.2108,
                    types(Place.Type.STREET_ADDRESS),
                    c("1", "1", "street_number"),
                    c("Martin Place", "Martin Pl", "route"),
                    c("Sydney", "Sydney", "locality", "political"),
                    c("New South Wales", "NSW", "administrative_area_level_1", "political"),
                    c("Australia", "AU", "country", "political"),
                    c("2000", "2000", "postal_code")),
            entry("local-sydney-opera-house", "AU", "Sydney Opera House, Bennelong Point, Sydney NSW 2000, Australia", -33.8568, 151.2153,
                    types(Place.Type.ESTABLISHMENT, Place.Type.POINT_OF_INTEREST),
                    c("Bennelong Point", "Bennelong Point", "route"),
                    c("Sydney", "Sydney", "locality", "political"),
                    c("New South Wales", "NSW", "administrative_area_level_1", "political"),
                    c("Australia", "AU", "country", "political"),
                    c("2000", "2000", "postal_code")),
            entry("local-melbourne", "AU", "Melbourne VIC, Australia", -37.8136, 144.9631,
                    types(Place.Type.LOCALITY, Place.Type.POLITICAL),
                    c("Melbourne", "Melbourne", "locality", "political"),
                    c("Victoria", "VIC", "administrative_area_level_1", "political"),
                    c("Australia", "AU", "country", "political")),
            entry("local-melbourne-collins-street", "AU", "100 Collins Street, Melbourne VIC 3000, Australia", -37.8141, 144.9710,
                    types(Place.Type.STREET_ADDRESS),
                    c("100", "100", "street_number"),
                    c("Collins Street", "Collins St", "route"),
                    c("Melbourne", "Melbourne", "locality", "political"),
                    c("Victoria", "VIC", "administrative_area_level_1", "political"),
                    c("Australia", "AU", "country", "political"),
                    c("3000", "3000", "postal_code")),
            entry("local-singapore", "SG", "Singapore", 1.2903, 103.8519,
                    types(Place.Type.LOCALITY, Place.Type.POLITICAL),
                    c("Singapore", "Singapore", "locality", "political"),
                    c("Singapore", "SG", "country", "political")),
            entry("local-singapore-raffles-place", "SG", "1 Raffles Place, Singapore 048616", 1.2841, 103.8514,
                    types(Place.Type.PREMISE),
                    c("1", "1", "street_number"),
                    c("Raffles Place", "Raffles Pl", "route"),
                    c("Singapore", "Singapore", "locality", "political"),
                    c("Singapore", "SG", "country", "political"),
                    c("048616", "048616", "postal_code")),
            entry("local-auckland", "NZ", "Auckland, New Zealand", -36.8485, 174.7633,
                    types(Place.Type.LOCALITY, Place.Type.POLITICAL),
                    c("Auckland", "Auckland", "locality", "political"),
                    c("Auckland", "Auckland", "administrative_area_level_1", "political"),
                    c("New Zealand", "NZ", "country", "political")),
            entry("local-auckland-queen-street", "NZ", "200 Queen Street, Auckland CBD, Auckland 1010, New Zealand", -36.8500, 174.7645,
                    types(Place.Type.STREET_ADDRESS),
                    c("200", "200", "street_number"),
                    c("Queen Street", "Queen St", "route"),
                    c("Auckland", "Auckland", "locality", "political"),
                    c("New Zealand", "NZ", "country", "political"),
                    c("1010", "1010", "postal_code"))));

    private LocalPlaceCatalog() {
    }

    private static Entry entry(String id, String countryCode, String fullText, double lat, double lng,
                               List<Place.Type> placeTypes, AddressComponent... components) {
        // The address is the full text without a leading establishment name, as a street address reads.
        String address = placeTypes.contains(Place.Type.ESTABLISHMENT)
                ? fullText.substring(fullText.indexOf(", ") + 2)
                : fullText;
        Place place = new Place(id, address, new LatLng(lat, lng), new AddressComponents(Arrays.asList(components)));
        return new Entry(countryCode, fullText, placeTypes, place);
    }

    private static List<Place.Type> types(Place.Type... types) {
        return Collections.unmodifiableList(Arrays.asList(types));
    }

    private static AddressComponent c(String name, String shortName, String... types) {
        return new AddressComponent(name, shortName, Arrays.asList(types));
    }

    /** Lower-case words of a text, split on anything that is not a letter or digit. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** True if every query word starts some word of the text ("syd ope" matches "Sydney Opera House"). */
    static boolean matches(String text, List<String> queryWords) {
        List<String> textWords = words(text);
        for (String queryWord : queryWords) {
            boolean found = false;
            for (String textWord : textWords) {
                if (textWord.startsWith(queryWord)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
