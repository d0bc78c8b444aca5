/*
 * Fetches the version check from BootstrapService and turns the network answer into a
 * VersionStatus with ApiConfigMapper; any exception from either call reaches the suspending
 * caller.
 */
package versioncheck

import com.dorvodex.android.features.versioncheck.data.network.BootstrapService
import com.dorvodex.android.features.versioncheck.data.network.mapper.ApiConfigMapper
import javax.inject.Inject

/**
 * Asks the bootstrap service for this app version's compatibility status.
 */
class AppVersionRepositoryImpl @Inject constructor(
    private val bootstrapService: BootstrapService,
    private val mapper: ApiConfigMapper,
) : AppVersionRepository {

    override suspend fun checkVersion(): VersionStatus =
        mapper.mapToDomain(bootstrapService.checkVersion())
}
