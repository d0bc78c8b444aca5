/*
 * Reports two user actions on the EvleRenCategories screen as Firebase events under the evleren
 * category: a category selection, which carries the chosen categories' tracking keys, and a
 * can't-find click. Neither event is sent to Branch.
 */
package app.evleren.analytics

import app.search.model.Category
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

class EvleRenCategoriesAnalytics @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
) {

    fun trackCategoriesSelected(categories:List<Category>){
        // Tracking keys are joined with commas and no spaces, e.g. keys a and b become a,b.
        val categoriesValue = categories.joinToString(","){it.trackingKey}
        val builder = eventBuilder.build("evleren", "categories_selected", Screen.EvleRenCategories)
            .put("categories" to categoriesValue)
        firebaseTracker.trackEvent(builder)
    }

    fun trackCantFindClicked(){
        val builder = eventBuilder.build("evleren", "cantfind_clicked", Screen.EvleRenCategories)
        firebaseTracker.trackEvent(builder)
    }

    companion object
}
