// Stand-in for the Salesforce DMP (Krux) Android SDK's KruxEventAggregator, which no Maven registry
// serves; the project called it through the obfuscated name com.krux.androidsdk.aggregator.a_2.
// There is no DMP server: the tracker records what it is given in memory (see getRecords) and
// never calls the segments listener.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KruxEventAggregator {

    /** One call the tracker received. */
    public static final class Record {
        public enum Kind { EVENT, PAGE_VIEW, CONSENT_SET }

        public final Kind kind;
        /** The event id or page name; null for consent. */
        public final String name;
        public final Bundle attributes;
        /** The user attributes of a page view; null otherwise. */
        public final Bundle userAttributes;

        Record(Kind kind, String name, Bundle attributes, Bundle userAttributes) {
            this.kind = kind;
            this.name = name;
            this.attributes = attributes;
            this.userAttributes = userAttributes;
        }

        @Override
        public String toString() {
            return kind + "(" + name + ", " + attributes + (userAttributes != null ? ", " + userAttributes : "") + ")";
        }
    }

    private static final List<Record> RECORDS = new ArrayList<>();
    private static String configId;

    private KruxEventAggregator() {
    }

    public static synchronized void initialize(Context appContext, String id, SegmentsListener listener, boolean debugMode) {
        java.util.Objects.requireNonNull(appContext, "context");
        configId = id;
    }

    /** Calls made before initialize are dropped, as the tracker has no configuration to send them under. */
    public static synchronized void fireEvent(String eventId, Bundle attributes) {
        record(new Record(Record.Kind.EVENT, eventId, copy(attributes), null));
    }

    public static synchronized void trackPageView(String page, Bundle pageAttributes, Bundle userAttributes) {
        record(new Record(Record.Kind.PAGE_VIEW, page, copy(pageAttributes), copy(userAttributes)));
    }

    public static synchronized void consentSetRequest(Bundle consentAttributes) {
        record(new Record(Record.Kind.CONSENT_SET, null, copy(consentAttributes), null));
    }

    private static void record(Record record) {
        if (configId != null) {
            RECORDS.add(record);
        }
    }

    private static Bundle copy(Bundle bundle) {
        return bundle == null ? null : new Bundle(bundle);
    }

    // ---- Stand-in only (no such members in the real SDK): inspection for tests. ----

    public static synchronized List<Record> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(RECORDS));
    }
}
