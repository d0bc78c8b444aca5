/*
 * Caches GateKeeper lists per app id in concurrent maps, where each app's map is keyed by the
 * GateKeeper name.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperCache {

    private val cache: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Returns null for an unknown app id; entries come back in the map's own order, not in the
        // order given to putGateKeepers.
        return cache[appId]?.map { it.value }
    }

    /**
     * Fills a new map and then stores it whole, so readers get either the old set or the new one;
     * if names repeat, the later entry wins.
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gks = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach { gateKeeper ->
            gks[gateKeeper.name] = gateKeeper
        }
        cache[appId] = gks
    }
}
