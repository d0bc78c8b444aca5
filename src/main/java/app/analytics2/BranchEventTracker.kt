/*
 * Holds a Firebase branch event builder and a Firebase tracker, both supplied through injection,
 * and defines no behaviour of its own.
 */
package app.analytics2

import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import javax.inject.Inject

class BranchEventTracker @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
)
