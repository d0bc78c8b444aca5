/*
 * Holds the saved alerts in memory, with null meaning not loaded, and mirrors them into a state
 * flow for collectors. Every change goes through setAlerts, which writes the field and the flow
 * together. Remove and update do nothing while the list is null.
 */
package app.quanoza.store

import com.dorvodex.android.domain.SavedAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SavedAlertStore @Inject constructor() {
    /**
     * Starts as null, so collectors can tell not loaded apart from an empty list.
     */
    private val mutableState = MutableStateFlow<List<SavedAlert>?>(null)

    val state: SharedFlow<List<SavedAlert>?> = mutableState

    var alerts: List<SavedAlert>? = null
        private set

    fun setAlerts(alerts: List<SavedAlert>?) {
        this.alerts = alerts
        mutableState.value = alerts
    }

    fun removeAlert(alertId: String) {
        alerts?.let {
            setAlerts(it.filter { it.id != alertId })
        }
    }

    fun clear() {
        setAlerts(null)
    }

    /**
     * Update the alert in the store if it exists.
     */
    fun updateAlert(updatedAlert: SavedAlert) {
        alerts?.let {
            val newAlerts = it.map { alert ->
                if (alert.id == updatedAlert.id) updatedAlert else alert
            }
            setAlerts(newAlerts)
        }
    }
}
