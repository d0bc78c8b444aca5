// Stand-in for the Salesforce DMP (Krux) SDK's segments callback (the project imported it as the
// missing segments.SegmentsListener): receives the user's segments as one formatted string.
package com.krux.androidsdk.aggregator;

public interface SegmentsListener {
    void getSegments(String segments);
}
