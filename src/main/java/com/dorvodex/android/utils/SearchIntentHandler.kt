/*
 * Recognizes job-search links on two-letter jobsdb.com subdomains and turns them into SearchData
 * holding keywords and a location. canHandleUrl accepts a URL when any search pattern matches and
 * the job-detail pattern does not. handleUrl then tries the patterns in its own fixed order, and
 * the first match picks a private extractor. Each extractor reads one or two regex groups,
 * replaces hyphens with spaces, percent-decodes the result and adds the values of
 * getSourcePageFromUrl and getAlertIdFromUrl. The compiled patterns live in the companion object,
 * so every instance shares them.
 */
package com.dorvodex.android.utils

import java.net.URLDecoder

class SearchIntentHandler : IntentHandler {

    companion object {

        /**
         * The path patterns from here through keywordLocationPathUrl end a match at '?', '#' or
         * the end of input, so the localized word must close the path: '/jobs?sort=1' matches but
         * '/jobs/x' does not.
         */
        private val plainJobsUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(?:jobs|emplois|empregos|empleos|%E0%B8%87%E0%B8%B2%E0%B8%99|งาน|lowongankerja)(?:\\?|\$|#)")
        /**
         * The lazy group 2 stops at the first '-jobs' or '-emplois' that is followed by a
         * terminator, so '/sales-manager-jobs?' captures 'sales-manager'.
         */
        private val slugJobsUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(.*?)-(?:jobs|emplois)(?:\\?|\$|#)")
        private val keywordPathUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(?:empregos-de|empleos-de|%E0%B8%87%E0%B8%B2%E0%B8%99|งาน|lowongan)-(.*?)(?:\\?|\$|#)")
        private val inLocationUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(?:jobs-in|emplois-de|empregos-em|empleos-en|%E0%B8%87%E0%B8%B2%E0%B8%99-%E0%B9%83%E0%B8%99|งาน-ใน|lowongan-di)-(.*?)(?:\\?|\$|#)")
        /**
         * Group 2 lazily stops at the first '-jobs-in-' or '-emplois-de-', and group 3 runs from
         * there to the terminator.
         */
        private val keywordLocationUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(.*?)-(?:jobs-in|emplois-de)-(.*?)(?:\\?|\$|#)")
        /**
         * A keyword containing the joining word, such as '-em-', splits at its first occurrence,
         * because group 2 is lazy.
         */
        private val keywordLocationPathUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(?:empregos-de|empleos-de|%E0%B8%87%E0%B8%B2%E0%B8%99|งาน|lowongan)-(.*?)-(?:em|en|%E0%B9%83%E0%B8%99|ใน|di)-(.*?)(?:\\?|\$|#)")
        /**
         * Both values must be non-empty. The greedy gap before 'q=' makes the last 'q=' that still
         * has a later '&l=' win.
         */
        private val queryLocationUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*)q=([^&]+)(?:.*)&l=([^&]+)(?:.*)(?:#|\$|&)")
        /**
         * This is the mirror of queryLocationUrl for links where 'l' comes before 'q'. Both values
         * must again be non-empty.
         */
        private val locationQueryUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*)l=([^&]+)(?:.*)&q=([^&]+)(?:.*)(?:#|\$|&)")

        /**
         * Unlike the two patterns above, either value may be empty, and the lazy gaps take the
         * first 'q=' and the first '&l=' after it.
         */
        private val queryLocationParamsUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*?)q=([^&]*)(?:.*?)&l=([^&]*)(?:.*)(?:#|\$|&)")
        /**
         * This matches only when 'q=' is directly followed by '&l=', that is, an empty keyword
         * with a location after it.
         */
        private val emptyQueryLocationUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*?)q=&l=([^&]*)(?:.*)(?:#|\$|&)")
        /**
         * The location must be empty: "&l=" is followed by the end, "#" or "&".
         */
        private val queryOnlyUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*?)q=([^&]*)(?:.*?)&l=(?:#|\$|&)")
        /**
         * This is the 'l'-before-'q' ordering, with either value allowed to be empty.
         */
        private val locationThenQueryUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*?)l=([^&]*)(?:.*?)&q=([^&]*)(?:.*)(?:#|\$|&)")
        /**
         * The lazy prefix takes the first 'q=' after 'j?', wherever it sits in the query string.
         */
        private val queryParamUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*?)q=([^&]*)(?:.*?)(?:#|\$|&)")
        private val locationParamUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/j\\?(?:.*?)l=([^&]*)(?:.*?)(?:#|\$|&)")
        /**
         * This pattern is used only as a veto in canHandleUrl. Any path may sit between the detail
         * segment and a final run of lowercase letters or digits that ends at '?' or the end of
         * input.
         */
        private val jobDetailUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/(?:job|empleo|emploi|emprego)/(?:.*?)([a-z0-9]+)(?:\\?|\$)")
        /**
         * The greedy prefix makes the last 'q=' win, its value must be non-empty, and nothing
         * needs to follow it.
         */
        private val redirectUrl = Regex("(?:http|https)://(..)\\.jobsdb\\.com/jobs_db_sg/redirect\\?(?:.*)q=([^&]+)(?:.*)")

        /**
         * Group 2 greedily backtracks to the last '&Key=', group 3 is that value, and group 4
         * needs at least one more character. For '/jobs?a=1&Key=java-dev&p=2', group 3 is
         * 'java-dev', while a URL ending right after the value does not match.
         */
        private val fullKeyedJobsUrl = Regex("(?:http|https)://(..).jobsdb.com/jobs(..*&Key=)([^&]+)(..*)")
    }

    /**
     * The order of the checks here only decides a yes or no answer. The job-detail veto after the
     * when expression applies whichever pattern matched.
     */
    override fun canHandleUrl(url: String?): Boolean {
        if (url == null) return false
        return when {
            fullKeyedJobsUrl.containsMatchIn(url) ->
                true
            plainJobsUrl.containsMatchIn(url) ->
                true
            keywordPathUrl.containsMatchIn(url) ->
                true
            slugJobsUrl.containsMatchIn(url) ->
                true
            inLocationUrl.containsMatchIn(url) ->
                true
            keywordLocationUrl.containsMatchIn(url) ->
                true
            keywordLocationPathUrl.containsMatchIn(url) ->
                true
            queryLocationUrl.containsMatchIn(url) ->
                true
            locationQueryUrl.containsMatchIn(url) ->
                true
            locationThenQueryUrl.containsMatchIn(url) ->
                true
            emptyQueryLocationUrl.containsMatchIn(url) ->
                true
            queryOnlyUrl.containsMatchIn(url) ->
                true
            queryLocationParamsUrl.containsMatchIn(url) ->
                true
            queryParamUrl.containsMatchIn(url) ->
                true
            locationParamUrl.containsMatchIn(url) ->
                true
            redirectUrl.containsMatchIn(url) ->
                true
            else ->
                false
        } && !jobDetailUrl.containsMatchIn(url)
    }

    /**
     * The first matching pattern wins, so order matters: a '/jobs?…&Key=…' URL also matches
     * plainJobsUrl and must be caught first. The job-detail veto is not applied here. A URL that
     * matches nothing yields SearchData with four empty strings instead of an error.
     */
    override fun handleUrl(url: String): IntentHandler.DeeplinkData {
        return when {
            fullKeyedJobsUrl.containsMatchIn(url) -> getJobsWithFullKeyUrlData(url)
            plainJobsUrl.containsMatchIn(url) ->  getPlainJobsData(url)
            redirectUrl.containsMatchIn(url) ->  getRedirectUrlData(url)
            keywordLocationUrl.containsMatchIn(url) -> getKeywordLocationData(url)
            keywordLocationPathUrl.containsMatchIn(url) -> getKeywordLocationPathData(url)
            inLocationUrl.containsMatchIn(url) -> getInLocationData(url)
            slugJobsUrl.containsMatchIn(url) -> getSlugLocationData(url)
            keywordPathUrl.containsMatchIn(url) -> getKeywordPathData(url)
            queryLocationUrl.containsMatchIn(url) -> getQueryLocationData(url)
            locationQueryUrl.containsMatchIn(url) -> getLocationQueryData(url)
            // 'j?q=&l=east' fails both patterns above because its q value is empty, so it lands
            // here. 'j?q=sales&l=' also fails this pattern and falls through to queryOnlyUrl.
            emptyQueryLocationUrl.containsMatchIn(url) -> getEmptyQueryLocationData(url)
            queryOnlyUrl.containsMatchIn(url) -> getQueryOnlyData(url)
            queryLocationParamsUrl.containsMatchIn(url) -> getQueryLocationParamsData(url)
            locationThenQueryUrl.containsMatchIn(url) -> getLocationThenQueryData(url)
            queryParamUrl.containsMatchIn(url) -> getQueryParamData(url)
            locationParamUrl.containsMatchIn(url) -> getLocationParamData(url)
            else -> IntentHandler.DeeplinkData.SearchData("", "", "", "")
        }
    }

    /**
     * This extractor calls URLDecoder directly, with the same effect as decoded. In the Key
     * example above, 'java-dev' becomes the keywords 'java dev' and the location stays empty.
     */
    private fun getJobsWithFullKeyUrlData(url: String): IntentHandler.DeeplinkData {
        val keywords = fullKeyedJobsUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            URLDecoder.decode(keywords, "utf-8"),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * Keywords are read through slugJobsUrl's group 2, so they are empty whenever that pattern
     * finds nothing in the URL.
     */
    private fun getPlainJobsData(url: String): IntentHandler.DeeplinkData {
        val keywords = slugJobsUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * The keywords are the last non-empty 'q' value found after the redirect path. The location is
     * always empty.
     */
    private fun getRedirectUrlData(url: String): IntentHandler.DeeplinkData {
        val keywords = redirectUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * '/java-developer-jobs-in-central?x' gives keywords 'java developer' and location 'central'.
     * Each find call runs the regex again from the start.
     */
    private fun getKeywordLocationData(url: String): IntentHandler.DeeplinkData {
        val keywords = keywordLocationUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        val location = keywordLocationUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * '/empregos-de-vendas-em-sao-paulo' gives keywords 'vendas' and location 'sao paulo'.
     */
    private fun getKeywordLocationPathData(url: String): IntentHandler.DeeplinkData {
        val keyword = keywordLocationPathUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        val location = keywordLocationPathUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keyword),
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * last() is group 2 here, the only group after the subdomain, so '/jobs-in-jurong-east' gives
     * location 'jurong east' with empty keywords.
     */
    private fun getInLocationData(url: String): IntentHandler.DeeplinkData {
        val location = inLocationUrl.find(url)?.groups?.let {
            it.last()?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            "",
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * '/nurse-jobs?' gives keywords 'nurse' and an empty location.
     */
    private fun getSlugLocationData(url: String): IntentHandler.DeeplinkData {
        val keywords = slugJobsUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * '/lowongan-akuntan' gives keywords 'akuntan'.
     */
    private fun getKeywordPathData(url: String): IntentHandler.DeeplinkData {
        val keywords = keywordPathUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * 'j?q=sales&l=east' gives keywords 'sales' and location 'east'.
     */
    private fun getQueryLocationData(url: String): IntentHandler.DeeplinkData {
        val keywords = queryLocationUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        val location = queryLocationUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * The group numbers are swapped because 'l' comes first, so group 2 is the location and group
     * 3 is the keywords.
     */
    private fun getLocationQueryData(url: String): IntentHandler.DeeplinkData {
        val keywords = locationQueryUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        val location = locationQueryUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * This reads queryLocationParamsUrl rather than the pattern that selected it; group 3 of that
     * pattern holds the 'l' value, so 'j?q=&l=east' gives location 'east'.
     */
    private fun getEmptyQueryLocationData(url: String): IntentHandler.DeeplinkData {
        val location = queryLocationParamsUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            "",
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * Group 2 of queryLocationParamsUrl is the 'q' value, and the location is fixed at empty.
     */
    private fun getQueryOnlyData(url: String): IntentHandler.DeeplinkData {
        val keywords = queryLocationParamsUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * Either field may come out as an empty string, because both groups accept zero characters.
     */
    private fun getQueryLocationParamsData(url: String): IntentHandler.DeeplinkData {
        val keywords = queryLocationParamsUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        val location = queryLocationParamsUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * As in getLocationQueryData, group 2 is the location and group 3 is the keywords.
     */
    private fun getLocationThenQueryData(url: String): IntentHandler.DeeplinkData {
        val keywords = locationThenQueryUrl.find(url)?.groups?.let {
            it[3]?.value?.replace("-", " ")
        } ?: ""
        val location = locationThenQueryUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * Only the keywords are filled; the location stays empty.
     */
    private fun getQueryParamData(url: String): IntentHandler.DeeplinkData {
        val keywords = queryParamUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            decoded(keywords),
            "",
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * Only the location is filled; the keywords stay empty.
     */
    private fun getLocationParamData(url: String): IntentHandler.DeeplinkData {
        val location = locationParamUrl.find(url)?.groups?.let {
            it[2]?.value?.replace("-", " ")
        } ?: ""
        return IntentHandler.DeeplinkData.SearchData(
            "",
            decoded(location),
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url))
    }

    /**
     * Callers replace hyphens before decoding, so an encoded '%2D' survives as a real hyphen:
     * 'c%2B%2B-developer' becomes 'c++ developer'. A '+' decodes to a space. A malformed escape
     * such as '%G1' makes URLDecoder throw IllegalArgumentException, which passes out through
     * handleUrl.
     */
    private fun decoded(text: String): String {
        return URLDecoder.decode(text, "utf-8")
    }

}
