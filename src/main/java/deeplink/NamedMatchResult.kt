/*
 * Maps group names to indexes of a regex MatchResult, which it also delegates to. The init block
 * rejects any index that is not below groupValues.size, whose slot 0 holds the whole match.
 */
package deeplink

public data class NamedMatchResult(private val matchResult: MatchResult, private val groupMapping: Map<String, Int>) : MatchResult by matchResult {
    init {
        groupMapping.forEach { (group, mapping) ->
            require(mapping < matchResult.groupValues.size) { "Group $group cannot be found in MatchResult" }
        }
    }

    public constructor(matchResult: MatchResult, mapping: Array<out String>) : this(matchResult, toGroupMap(mapping))

    public fun groupValue(name: String): String {
        return matchResult.groupValues[groupMapping.getValue(name)]
    }

    public fun hasGroup(name: String): Boolean {
        return name in groupMapping
    }
}
