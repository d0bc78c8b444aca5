// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf is not on the
// android-libs class path; only 22.0.5 is served, and it is not worth its dependency tree here).
// It measures nothing: execute just runs the call.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
