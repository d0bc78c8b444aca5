package app.uri;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Content resolver lookups on a document uri.
 */
final class DocumentQueries {

    private DocumentQueries() {
    }

    /**
     * Returns the document's display name, or null when the provider has none.
     */
    static String getName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        }
    }
}
