/*
 * Stores a RestarterOwner as a view tag and finds the nearest one by walking up through parent
 * views.
 */
package app.restore

import android.view.View
import androidx.savedstate.R

fun View.findOwner(): RestarterOwner? = generateSequence(this) { it.parent as? View }
    .mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? RestarterOwner }
    .firstOrNull()

fun View.setOwner(owner: RestarterOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
