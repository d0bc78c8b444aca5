/*
 * Derives the Analytica and Sol ranks and the Analytica source page for a tracked job from its
 * sectioned index, section sizes and page number.
 */
@file:JvmName("JobTrackingParamsKt")

package com.dorvodex.android.ng.domain

fun JobTrackingParams.analyticaRank() = sectionedIndex.toAnalyticaRank(sectionSizes, pageNumber)

fun JobTrackingParams.analyticaSourcePage(sourcePage: SourcePage) = sectionedIndex
    .overrideAnalyticaSourcePage(sourcePage)

fun JobTrackingParams.solRank() = sectionedIndex.toSolRank(sectionSizes, pageNumber)
