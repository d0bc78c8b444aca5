/*
 * Orders Google Scope objects by their scope URI strings, shared as one stateless singleton.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeIdComparator
        implements Comparator<Scope> {

    public static final ScopeIdComparator INSTANCE = new ScopeIdComparator();

    private ScopeIdComparator() {

    }

    @Override
    public int compare(Scope scope1, Scope scope2) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        final String scopeId1 = scope1.getScopeUri();
        final String scopeId2 = scope2.getScopeUri();
        // Uses case-sensitive String ordering, so "B" sorts before "a". A null URI on the first
        // scope throws NullPointerException.
        return scopeId1.compareTo(scopeId2);
    }

}
