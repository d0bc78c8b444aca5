/*
 * Enumerates two badge kinds, EarlyApplicant and ExpiringSoon, with no attached data.
 */
package com.dorvodex.android.ng.domain

enum class PromptBadge {
    EarlyApplicant,
    ExpiringSoon,
}
