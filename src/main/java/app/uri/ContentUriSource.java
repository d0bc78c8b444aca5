/*
 * Abstract source of a display name that can hold a parent link; create returns a ContextUriSource
 * with no parent for the given Uri.
 */
package app.uri;

import android.content.Context;
import android.net.Uri;

public abstract class ContentUriSource {

    private final ContentUriSource parent;

    ContentUriSource(ContentUriSource parent) {
        this.parent = parent;
    }

    public abstract String getDisplayName();

    public static ContentUriSource create(Context context, Uri uri) {
        return new ContextUriSource(null, context, uri);
    }

}
