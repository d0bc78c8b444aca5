/*
 * Two wizard navigation directions, back and next, as singletons.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

sealed class WizardStep {
    object Back : WizardStep()
    object Next : WizardStep()
}
