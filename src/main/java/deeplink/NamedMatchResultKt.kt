package deeplink

/**
 * Name i maps to group i+1 because group 0 is the whole match. Blank names are skipped, so ("id",
 * "", "slug") gives id→1 and slug→3.
 */
public fun toGroupMap(ss: Array<out String>): Map<String, Int> {
    return buildGroupMap(ss)
}

public fun MatchResult.namedMatchResult(vararg mapping: String): NamedMatchResult {
    return NamedMatchResult(this, mapping)
}

/*
 * Creates a map based on group names so it can be used to lookup a
 * value form a MatchResult
 */
private fun buildGroupMap(ss: Array<out String>): Map<String, Int> = ss.mapIndexed { index, group -> group to (index + 1) }
    .filterNot { it.first.isBlank() }
    .toMap()
