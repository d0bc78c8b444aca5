/*
 * Maps a job's position inside one results section (main, top or bottom) to 1-based ranks for
 * analytics and for the Sol backend, and to the matching Section and analytics page name. Each
 * subclass supplies its own formulas from SectionSizes and the page number. EMPTY stands for an
 * unknown position and yields rank 0. parse builds an instance from raw values, falling back to
 * Main.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcelable
import jobs.events.Section
import io.Logger
import kotlinx.parcelize.Parcelize

/**
 * Position of a job in one of the sections of the search results (main, top or bottom).
 */

sealed class SectionedIndex : Parcelable {
    /**
     * Position within its own section; every rank formula adds 1, so index 0 becomes rank 1.
     */
    abstract val index: Int

    /**
     * Section sizes help [SectionedIndex] to map itself to ranks for different metrics
     */
    abstract fun toAnalyticaRank(sectionSizes: SectionSizes, page: Int): Int
    abstract fun toSolRank(sectionSizes: SectionSizes, page: Int): Int

    /**
     * Section naming slightly differs between backend and analytics, so we need to convert it.
     */
    abstract fun overrideAnalyticaSourcePage(sourcePage: SourcePage): String
    abstract fun toSolSection(): Section

    @Parcelize data class Main(
        override val index: Int
    ): SectionedIndex() {
        override fun overrideAnalyticaSourcePage(sourcePage: SourcePage): String {
            return sourcePage.value
        }

        override fun toAnalyticaRank(sectionSizes: SectionSizes, page: Int): Int {
            // Offsets by the main items of earlier pages: index 2 on page 3 with main size 10
            // gives 2 + 1 + 20 = 23.
            return index + 1 + (page - 1) * sectionSizes.main
        }

        override fun toSolRank(sectionSizes: SectionSizes, page: Int): Int {
            return index + 1 + (page - 1) * sectionSizes.main
        }

        override fun toSolSection(): Section {
            return Section.MAIN
        }
    }
    @Parcelize data class Top(override val index: Int): SectionedIndex() {
        override fun overrideAnalyticaSourcePage(sourcePage: SourcePage): String {
            // Only the "serp" page is renamed; any other page passes through unchanged.
            return when (sourcePage.value) {
                "serp" -> "sserp_top"
                else -> sourcePage.value
            }
        }

        override fun toAnalyticaRank(sectionSizes: SectionSizes, page: Int): Int {
            // Uses the same page offset as Main and ignores the top size: index 0 on page 2 with
            // main 10 gives 11.
            return index + 1 + (page - 1) * sectionSizes.main
        }

        override fun toSolRank(sectionSizes: SectionSizes, page: Int): Int {
            // Sol rank ignores the page, so index 4 is rank 5 on every page.
            return index + 1
        }

        override fun toSolSection(): Section {
            return Section.TOP
        }
    }
    @Parcelize data class Bottom(override val index: Int): SectionedIndex() {
        override fun overrideAnalyticaSourcePage(sourcePage: SourcePage): String {
            return when (sourcePage.value) {
                "serp" -> "sserp_bottom"
                else -> sourcePage.value
            }
        }

        override fun toAnalyticaRank(sectionSizes: SectionSizes, page: Int): Int {
            // Places bottom items after the top section: index 1, top 3, page 2, main 10 gives 1 +
            // 1 + 3 + 10 = 15.
            return index + 1 + sectionSizes.top + (page - 1) * sectionSizes.main
        }

        override fun toSolRank(sectionSizes: SectionSizes, page: Int): Int {
            return index + 1
        }

        override fun toSolSection(): Section {
            return Section.BOTTOM
        }
    }

    @Parcelize object EMPTY: SectionedIndex() {
        override val index: Int = 0

        override fun overrideAnalyticaSourcePage(sourcePage: SourcePage): String {
            return sourcePage.value
        }

        /**
         * Unknown positions report rank 0 whatever the sizes or page.
         */
        override fun toAnalyticaRank(sectionSizes: SectionSizes, page: Int): Int {
            return 0;
        }

        override fun toSolRank(sectionSizes: SectionSizes, page: Int): Int {
            return 0
        }

        override fun toSolSection(): Section {
            return Section.MAIN
        }
    }

    companion object {
        /**
         * A null index gives EMPTY even when a section is present; a null section defaults to
         * Main.
         */
        fun parse(section: String?, index: Int?): SectionedIndex {
            if (index == null) return EMPTY
            if (section == null) return Main(index)
            return when (section) {
                "main" -> Main(index)
                "top" -> Top(index)
                "bottom" -> Bottom(index)
                else -> {
                    // An unrecognised section is logged rather than thrown, and the item is still
                    // treated as Main.
                    val e = IllegalArgumentException("Invalid section $section")
                    val message = ""
                    if (message.isBlank()) Logger.log(e) else Logger.log(e, message)
                    Main(index)
                }
            }
        }
    }
}
