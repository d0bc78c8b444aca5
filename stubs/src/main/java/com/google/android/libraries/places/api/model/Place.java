// Stand-in for the Google Places SDK (Places 6.x, the only one served, lacks the API the project
// uses): a place with the fields the project reads. A place returned for a request carries only the
// fields the request asked for; the others are null.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import java.util.Collection;

public final class Place {

    /** The fields a request can ask for. */
    public enum Field { ID, ADDRESS, ADDRESS_COMPONENTS, LAT_LNG }

    /** Place types, as autocomplete predictions report them. */
    public enum Type {
        ESTABLISHMENT,
        LOCALITY,
        POINT_OF_INTEREST,
        POLITICAL,
        PREMISE,
        STREET_ADDRESS,
        SUBPREMISE,
    }

    private final String id;
    private final String address;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String id, String address, LatLng latLng, AddressComponents addressComponents) {
        this.id = id;
        this.address = address;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    /** Stand-in only: a copy holding just the given fields. */
    public Place withOnly(Collection<Field> fields) {
        return new Place(
                fields.contains(Field.ID) ? id : null,
                fields.contains(Field.ADDRESS) ? address : null,
                fields.contains(Field.LAT_LNG) ? latLng : null,
                fields.contains(Field.ADDRESS_COMPONENTS) ? addressComponents : null);
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", address=" + address + ", latLng=" + latLng + ", addressComponents=" + addressComponents + "}";
    }
}
