// Stand-in for the app's backend, which can't be had here: the job ads it serves (read from
// backend/jobs.json) and the search over them: keywords, location and distance, the refine filters, sorting,
// facets, "new since" counts, suggestions and salary ranges.
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.Instant
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/** A place jobs are in; searched by name, region or site name, and by distance from its coordinates. */
class Place(val name: String, val region: String, val lat: Double, val lng: Double) {
    val id: String get() = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
}

/** A site (one of the app's countries) with its currency and the salary steps offered as refine options. */
class Site(
    val code: String,
    val name: String,
    val currency: String,
    val symbol: String,
    val salaryThresholds: List<Long>,
    val places: List<Place>,
)

/** One job ad. [listedDate] is fixed when the catalog is loaded. */
class Job(
    val id: String,
    val site: Site,
    val title: String,
    val normalisedTitle: String,
    val category: String,
    val employer: String,
    val advertiser: String,
    val place: Place,
    val workTypes: List<String>,
    val salaryMin: Long?,
    val salaryMax: Long?,
    val salaryType: String?,
    val listedDate: Instant,
    val abstract: String,
    val content: String,
    val isQuickApply: Boolean,
    val isDirectPosting: Boolean,
    val isSponsored: Boolean,
    val isExpired: Boolean,
    val externalUrl: String?,
) {
    val siteId: String get() = site.code

    /** Yearly equivalent of the top of the range, used by the salary filter. */
    val annualSalary: Long?
        get() = (salaryMax ?: salaryMin)?.let { it * periodsPerYear(salaryType) }

    fun formattedSalary(): String? {
        val min = salaryMin ?: return null
        val max = salaryMax ?: min
        val unit = when (salaryType) {
            "HOURLY" -> "per hour"
            "MONTHLY" -> "per month"
            else -> "per year"
        }
        val s = site.symbol
        val sep = if (s.last().isLetter()) " " else ""
        return if (min == max) "$s$sep${"%,d".format(min)} $unit" else "$s$sep${"%,d".format(min)} - $s$sep${"%,d".format(max)} $unit"
    }

    fun workTypeNames(): List<Pair<String, String>> = workTypes.map { it to (WORK_TYPES[it] ?: it) }

    companion object {
        fun periodsPerYear(salaryType: String?): Long = when (salaryType) {
            "HOURLY" -> 2000L
            "MONTHLY" -> 12L
            else -> 1L
        }
    }
}

/** Work type ids (sent as workType) and their names. */
val WORK_TYPES: Map<String, String> = linkedMapOf(
    "full_time" to "Full time",
    "part_time" to "Part time",
    "contract" to "Contract",
    "casual" to "Casual",
    "temporary" to "Temporary",
    "internship" to "Internship",
)

/** listedDate refine values (days) and their labels. */
val LISTED_DATE_OPTIONS: Map<Int, String> = linkedMapOf(
    1 to "Last 24 hours",
    3 to "Last 3 days",
    7 to "Last 7 days",
    14 to "Last 14 days",
    30 to "Last 30 days",
)

/** distanceKms refine values. */
val DISTANCE_OPTIONS: List<Int> = listOf(5, 10, 25, 50, 100)

/**
 * The site ids the app can send: every Country constant of the app, in aggregated ("sg") or direct-market
 * ("jse-sg") form. Sites without jobs in the data file have an empty catalog.
 */
val KNOWN_COUNTRY_CODES: Set<String> = setOf(
    "ae", "ar", "au", "bd", "br", "ca", "cl", "co", "dz", "ec", "es", "fr", "gb", "hk", "id", "ie", "in", "kh", "la",
    "ma", "mm", "mx", "my", "nz", "pe", "ph", "pk", "pt", "qa", "sg", "th", "tn", "us", "ve", "vn", "za",
)

/** Country names of sites that have no jobs in the data file (used for the geo-ip and salary answers). */
private val COUNTRY_NAMES = mapOf(
    "ae" to "United Arab Emirates", "ar" to "Argentina", "bd" to "Bangladesh", "br" to "Brazil", "ca" to "Canada",
    "cl" to "Chile", "co" to "Colombia", "dz" to "Algeria", "ec" to "Ecuador", "es" to "Spain", "fr" to "France",
    "ie" to "Ireland", "in" to "India", "kh" to "Cambodia", "la" to "Laos", "ma" to "Morocco", "mm" to "Myanmar",
    "mx" to "Mexico", "nz" to "New Zealand", "pe" to "Peru", "ph" to "Philippines", "pk" to "Pakistan",
    "pt" to "Portugal", "qa" to "Qatar", "th" to "Thailand", "tn" to "Tunisia", "us" to "United States",
    "ve" to "Venezuela", "vn" to "Vietnam", "za" to "South Africa",
)

enum class Sort(val param: String) { SCORE("score"), LISTED_DATE("listedDate") }

/** The refine options of one search, already checked. */
data class SearchQuery(
    val siteId: String,
    val keywords: String = "",
    val location: String = "",
    val workTypes: Set<String> = emptySet(),
    val salaryMin: Long? = null,
    val distanceKms: Int? = null,
    val category: String? = null,
    val listedWithinDays: Int? = null,
    val sort: Sort? = null,
    val onlyNewSince: Instant? = null,
    val quickApplyOnly: Boolean = false,
    val includeSponsored: Boolean = true,
)

/** One ranked result: the job, its relevance and the keywords it does not contain. */
class Hit(val job: Job, val score: Double, val unmatchedTokens: List<String>)

class SearchOutcome(val hits: List<Hit>, val resolvedPlace: Place?, val facets: Facets)

class FacetOption(val label: String, val value: String, val count: Int)

class Facets(
    val listedDate: List<FacetOption>,
    val workType: List<FacetOption>,
    val salaryMin: List<FacetOption>,
    val distanceKms: List<FacetOption>?,
)

class SalaryBucket(val lowerBound: Long, val upperBound: Long, val size: Double, val highlighted: Boolean)

class SalaryRangeResult(val job: Job, val min: Long, val max: Long, val buckets: List<SalaryBucket>)

class JobCatalog(val sites: List<Site>, val jobs: List<Job>) {

    private val byId = jobs.associateBy { it.id }

    /**
     * A site link names a job by the last alphanumeric run of its path (/job/<title>-<id>, as the app's
     * app/deeplink/DeepLinkRoutes reads it), so the share link /job/sg-1008 names it as "1008".
     */
    fun job(id: String): Job? = byId[id] ?: jobs.singleOrNull { it.id.substringAfterLast('-') == id }

    fun site(code: String): Site? = sites.firstOrNull { it.code == code }

    fun jobsOf(siteId: String): List<Job> = jobs.filter { it.siteId == siteId }

    fun countryName(code: String): String = site(code)?.name ?: COUNTRY_NAMES[code] ?: code.uppercase()

    /** Filters and ranks the site's jobs; facet counts leave out their own dimension. */
    fun search(query: SearchQuery, now: Instant): SearchOutcome {
        val site = site(query.siteId)
        val place = site?.let { resolvePlace(it, query.location) }
        val candidates = jobsOf(query.siteId)
        val tokens = tokens(query.keywords)

        fun filtered(q: SearchQuery): List<Job> = candidates.filter { job ->
            !job.isExpired &&
                matchesLocation(job, q.location, place, q.distanceKms) &&
                (q.workTypes.isEmpty() || job.workTypes.any { it in q.workTypes }) &&
                (q.salaryMin == null || (job.annualSalary ?: -1) >= q.salaryMin) &&
                (q.category.isNullOrBlank() || job.category.equals(q.category, ignoreCase = true)) &&
                (q.listedWithinDays == null || job.listedDate.isAfter(now.minus(Duration.ofDays(q.listedWithinDays.toLong())))) &&
                (q.onlyNewSince == null || job.listedDate.isAfter(q.onlyNewSince)) &&
                (!q.quickApplyOnly || job.isQuickApply) &&
                (q.includeSponsored || !job.isSponsored)
        }

        fun ranked(jobs: List<Job>, sort: Sort?): List<Hit> {
            var hits = jobs.map { score(it, tokens) }.filter { tokens.isEmpty() || it.unmatchedTokens.isEmpty() }
            // Like the real search, a query no job fully matches falls back to the jobs matching some of its words.
            if (hits.isEmpty() && tokens.size > 1) {
                hits = jobs.map { score(it, tokens) }.filter { it.unmatchedTokens.size < tokens.size }
            }
            val effectiveSort = sort ?: if (tokens.isEmpty()) Sort.LISTED_DATE else Sort.SCORE
            return when (effectiveSort) {
                Sort.LISTED_DATE -> hits.sortedWith(compareByDescending<Hit> { it.job.listedDate }.thenBy { it.job.id })
                Sort.SCORE -> hits.sortedWith(compareByDescending<Hit> { it.score }.thenByDescending { it.job.listedDate }.thenBy { it.job.id })
            }
        }

        val hits = ranked(filtered(query), query.sort)

        val byDate = ranked(filtered(query.copy(listedWithinDays = null)), null).map { it.job }
        val listedDateFacet = LISTED_DATE_OPTIONS.map { (days, label) ->
            FacetOption(label, days.toString(), byDate.count { it.listedDate.isAfter(now.minus(Duration.ofDays(days.toLong()))) })
        }
        val byType = ranked(filtered(query.copy(workTypes = emptySet())), null).map { it.job }
        val workTypeFacet = WORK_TYPES.mapNotNull { (id, name) ->
            val count = byType.count { id in it.workTypes }
            if (count == 0 && id !in query.workTypes) null else FacetOption(name, id, count)
        }
        val bySalary = ranked(filtered(query.copy(salaryMin = null)), null).map { it.job }
        val salaryFacet = site?.salaryThresholds.orEmpty().map { threshold ->
            FacetOption("${site!!.symbol}${if (site.symbol.last().isLetter()) " " else ""}${"%,d".format(threshold)}+", threshold.toString(),
                bySalary.count { (it.annualSalary ?: -1) >= threshold })
        }
        val distanceFacet = if (place != null) {
            val byDistance = ranked(filtered(query.copy(distanceKms = DISTANCE_OPTIONS.max())), null).map { it.job }
            DISTANCE_OPTIONS.map { km ->
                FacetOption("Within $km km", km.toString(), byDistance.count { it.place === place || distanceKm(it.place, place) <= km })
            }
        } else null

        return SearchOutcome(hits, place, Facets(listedDateFacet, workTypeFacet, salaryFacet, distanceFacet))
    }

    /** Jobs of the site matching [keywords]/[location] listed after [since] (the batch "new jobs" count). */
    fun countNew(siteId: String, keywords: String, location: String, since: Instant, now: Instant): Int =
        search(SearchQuery(siteId = siteId, keywords = keywords, location = location, onlyNewSince = since), now).hits.size

    /** Keyword ("keyword") or location ("location") suggestions for [term]: prefix matches first. */
    fun suggest(siteId: String, mode: String, term: String, limit: Int): List<String> {
        val needle = term.trim().lowercase()
        val jobs = jobsOf(siteId).filter { !it.isExpired }
        val pool: List<String> = when (mode) {
            "keyword" -> (jobs.map { it.normalisedTitle } + jobs.map { it.title } + jobs.map { it.category } + jobs.map { it.employer })
            "location" -> site(siteId)?.let { site ->
                site.places.map { "${it.name}, ${it.region}" } + site.places.map { it.region }.distinct() + site.name
            }.orEmpty()
            else -> throw notFound("Unknown autocomplete mode \"$mode\" (use keyword or location)")
        }
        val distinct = pool.distinctBy { it.lowercase() }
        val prefix = distinct.filter { it.lowercase().startsWith(needle) || it.lowercase().split(' ', ',').any { w -> w.startsWith(needle) } }
        val contains = distinct.filter { it.lowercase().contains(needle) && it !in prefix }
        return (prefix.sortedBy { it.length } + contains.sortedBy { it.length }).take(limit)
    }

    /** The most frequent role titles of the site and its most common location. */
    fun popularKeywords(siteId: String, count: Int = 5): List<String> =
        jobsOf(siteId).groupingBy { it.normalisedTitle }.eachCount().entries
            .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key }).take(count).map { it.key }

    fun typicalLocation(siteId: String): String =
        jobsOf(siteId).groupingBy { it.place.name }.eachCount().maxByOrNull { it.value }?.key ?: countryName(siteId)

    /** Searches close to [jobs]' titles in the same location (shown as "related searches"). */
    fun relatedSearches(siteId: String, keywords: String, location: String, shown: List<Job>): List<Pair<String, String>> {
        val categories = shown.map { it.category }.toSet()
        val current = keywords.trim().lowercase()
        return jobsOf(siteId).filter { it.category in categories }
            .map { it.normalisedTitle }.distinct()
            .filter { it.lowercase() != current }
            .take(3)
            .map { it to location }
    }

    /**
     * Salary spread of the job's role in its site: the jobs with the same role title (else the same category,
     * else the whole site, whichever first has three) and salary period, split in five equal bands; [SalaryBucket.size] counts the jobs whose mid-point falls in
     * the band, and the band of this job is highlighted. Null when the job has no salary.
     */
    fun salaryRange(job: Job): SalaryRangeResult? {
        if (job.salaryMin == null) return null
        fun peersBy(same: (Job) -> Boolean) = jobsOf(job.siteId).filter { it.salaryMin != null && it.salaryType == job.salaryType && same(it) }
        val peers = peersBy { it.normalisedTitle == job.normalisedTitle }.takeIf { it.size >= 3 }
            ?: peersBy { it.category == job.category }.takeIf { it.size >= 3 }
            ?: peersBy { true }
        val low = peers.minOf { it.salaryMin!! }
        val high = peers.maxOf { it.salaryMax ?: it.salaryMin!! }
        val bands = 5
        val width = maxOf(1L, ((high - low).toDouble() / bands).roundToLong())
        fun mid(j: Job) = (j.salaryMin!! + (j.salaryMax ?: j.salaryMin)) / 2
        val buckets = (0 until bands).map { i ->
            val lower = low + i * width
            val upper = if (i == bands - 1) maxOf(high, lower + width) else lower + width
            val inBand = { j: Job -> mid(j) >= lower && (mid(j) < upper || (i == bands - 1 && mid(j) <= upper)) }
            SalaryBucket(lower, upper, peers.count(inBand).toDouble(), inBand(job))
        }
        return SalaryRangeResult(job, low, high, buckets)
    }

    private fun score(job: Job, tokens: List<String>): Hit {
        if (tokens.isEmpty()) return Hit(job, 0.0, emptyList())
        val fields = listOf(
            words(job.title) to 3.0, words(job.normalisedTitle) to 3.0, words(job.employer) to 2.0,
            words(job.category) to 1.0, words(job.abstract) to 1.0, words(job.content) to 0.5,
        )
        var score = 0.0
        val unmatched = mutableListOf<String>()
        for (token in tokens) {
            val s = fields.sumOf { (ws, weight) -> if (ws.any { it.startsWith(token) }) weight else 0.0 }
            if (s == 0.0) unmatched += token
            score += s
        }
        return Hit(job, score, unmatched)
    }

    private fun matchesLocation(job: Job, location: String, place: Place?, distanceKms: Int?): Boolean {
        if (location.isBlank()) return true
        // A location naming one place finds that place (and, with a distance, the places around it); any other
        // text is matched against place names, regions and the site's name.
        if (if (place != null) job.place === place else matchesText(job, location)) return true
        return place != null && distanceKms != null && distanceKm(job.place, place) <= distanceKms
    }

    private fun matchesText(job: Job, location: String): Boolean {
        val needle = location.trim().lowercase()
        if (needle.isEmpty()) return true
        val haystack = listOf(job.place.name, job.place.region, "${job.place.name}, ${job.place.region}", job.site.name).map { it.lowercase() }
        return haystack.any { it.contains(needle) }
    }

    /** "Raffles Place, Central Region" (an autocomplete answer), "Raffles Place" or "raffles" name one place. */
    private fun resolvePlace(site: Site, location: String): Place? {
        val needle = location.trim().lowercase()
        if (needle.isEmpty()) return null
        return site.places.firstOrNull { it.name.lowercase() == needle || "${it.name}, ${it.region}".lowercase() == needle }
            ?: site.places.firstOrNull { needle.contains(it.name.lowercase()) || it.name.lowercase().startsWith(needle) }
    }

    companion object {
        fun tokens(text: String): List<String> =
            text.lowercase().split(Regex("[^\\p{L}\\p{N}+#]+")).filter { it.isNotBlank() }.distinct()

        private fun words(text: String): List<String> = tokens(text.replace(Regex("<[^>]+>"), " "))

        /** Great-circle distance in km. */
        fun distanceKm(a: Place, b: Place): Double {
            val r = 6371.0
            val dLat = Math.toRadians(b.lat - a.lat)
            val dLng = Math.toRadians(b.lng - a.lng)
            val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2).pow(2)
            return 2 * r * asin(sqrt(h))
        }

        /** Reads the data file; listing ages become dates relative to [now]. */
        fun load(resource: String, now: Instant): JobCatalog {
            val stream = JobCatalog::class.java.getResourceAsStream(resource)
                ?: error("The stand-in backend's data file $resource is missing")
            val root = stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
            val sites = root.getAsJsonArray("sites").map { it.asJsonObject }.map { s ->
                Site(
                    code = s.get("code").asString,
                    name = s.get("name").asString,
                    currency = s.get("currency").asString,
                    symbol = s.get("symbol").asString,
                    salaryThresholds = s.getAsJsonArray("salaryThresholds").map { it.asLong },
                    places = s.getAsJsonArray("places").map { it.asJsonObject }.map { p ->
                        Place(p.get("name").asString, p.get("region").asString, p.get("lat").asDouble, p.get("lng").asDouble)
                    },
                )
            }
            val jobs = root.getAsJsonArray("jobs").map { it.asJsonObject }.map { j -> readJob(j, sites, now) }
            val duplicates = jobs.groupBy { it.id }.filterValues { it.size > 1 }.keys
            require(duplicates.isEmpty()) { "Duplicate job ids in $resource: $duplicates" }
            return JobCatalog(sites, jobs)
        }

        private fun readJob(j: JsonObject, sites: List<Site>, now: Instant): Job {
            fun str(name: String) = j.get(name)?.takeUnless { it.isJsonNull }?.asString
            fun flag(name: String) = j.get(name)?.asBoolean ?: false
            val site = sites.first { it.code == str("siteId") }
            val placeName = str("place")
            val place = site.places.firstOrNull { it.name == placeName }
                ?: error("Job ${str("id")}: place \"$placeName\" is not a place of site ${site.code}")
            return Job(
                id = str("id")!!,
                site = site,
                title = str("title")!!,
                normalisedTitle = str("normalisedTitle") ?: str("title")!!,
                category = str("category")!!,
                employer = str("employer")!!,
                advertiser = str("advertiser") ?: str("employer")!!,
                place = place,
                workTypes = j.getAsJsonArray("workTypes").map { it.asString }.onEach {
                    require(it in WORK_TYPES) { "Job ${str("id")}: unknown work type $it" }
                },
                salaryMin = j.get("salaryMin")?.asLong,
                salaryMax = j.get("salaryMax")?.asLong,
                salaryType = str("salaryType"),
                listedDate = now.minus(Duration.ofHours(j.get("listedHoursAgo").asLong)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS),
                abstract = str("abstract")!!,
                content = str("content")!!,
                isQuickApply = flag("isQuickApply"),
                isDirectPosting = flag("isDirectPosting"),
                isSponsored = flag("isSponsored"),
                isExpired = flag("isExpired"),
                externalUrl = str("externalUrl"),
            )
        }
    }
}
