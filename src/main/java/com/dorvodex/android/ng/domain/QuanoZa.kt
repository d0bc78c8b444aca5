/*
 * Wraps saved alerts and returns new copies when one is removed or replaced, matching alerts by
 * id.
 */
package com.dorvodex.android.ng.domain

import com.dorvodex.android.domain.SavedAlert

data class QuanoZa(
    val alerts: List<SavedAlert>,
) {

    private fun updateAlertsList(transform: (List<SavedAlert>) -> List<SavedAlert>): QuanoZa =
        copy(alerts = transform(alerts))

    val isEmpty get() = alerts.isEmpty()

    val isNotEmpty get() = !isEmpty

    fun removeAlert(savedAlert: SavedAlert) = updateAlertsList { alerts ->
        alerts.filter { it.id != savedAlert.id }
    }

    /**
     * Every alert with the updated id is replaced, and if none match, the copy holds the same
     * alerts.
     */
    fun updateAlert(updatedAlert: SavedAlert) = updateAlertsList { alerts ->
        alerts.map { alert ->
            alert.let { if (it.id == updatedAlert.id) updatedAlert else it }
        }
    }

    companion object {
        val NO_DATA = QuanoZa(alerts = listOf())
    }
}
