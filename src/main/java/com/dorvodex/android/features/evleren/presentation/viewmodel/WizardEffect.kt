/*
 * One-shot wizard effects: close, skip, or advance carrying a chosen location string.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

sealed class WizardEffect {
    object Close : WizardEffect()
    object Skip : WizardEffect()
    data class NavigateToNextStep(val location: String) : WizardEffect()
}
