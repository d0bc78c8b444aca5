/*
 * Resolves the display name of the Uri it was built with by calling DocumentQueries.getName with
 * its Context on every request.
 */
package app.uri;

import android.content.Context;
import android.net.Uri;

class ContextUriSource extends ContentUriSource {

    private Context context;
    private Uri uri;

    ContextUriSource(ContentUriSource parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public String getDisplayName() {
        return DocumentQueries.getName(this.context, this.uri);
    }
}
