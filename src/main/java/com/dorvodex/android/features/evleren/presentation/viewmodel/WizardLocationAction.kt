/*
 * The two actions a user can take on the location step.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

sealed class WizardLocationAction {
    object Dismiss : WizardLocationAction()
    object Confirm : WizardLocationAction()
}
