/*
 * Declares the contract for user-related data, covering authentication, saved jobs, saved alerts,
 * IP country lookup, push device registration and local database writes. Remote operations return
 * RxJava `Single` or `Completable`, so callers choose the threads and subscribe to start the work.
 * The `LD` methods instead return `LiveData` of persistence entities. Two `SavedJob` and two
 * `SavedAlert` types are in play: the domain classes and the persistence entities, imported under
 * the `Entity` aliases. Callers must check which one each method takes.
 */
package com.dorvodex.android.repository.user

import androidx.lifecycle.LiveData
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.domain.SavedJob
import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.persistence.savedjob.SavedJob as SavedJobEntity
import com.dorvodex.android.persistence.savedsearch.SavedAlert as SavedAlertEntity
import io.reactivex.Completable
import io.reactivex.Single

interface IUserRepository {
    //AuthenticationService
    fun signIn(siteId: String, email: String, password: String): Single<UserInfo>
    fun signUp(siteId: String, email: String, password: String): Single<UserInfo>
    fun signInWithFacebook(siteId: String, token: String): Single<UserInfo>
    fun signInWithGoogle(siteId: String, token: String): Single<UserInfo>
    fun resetPassword(siteId: String, email: String): Completable
    /**
     * Takes the whole current `UserInfo` and emits a replacement `UserInfo`, rather than returning
     * just a token.
     */
    fun refreshAccessToken(userInfo: UserInfo): Single<UserInfo>
    fun resendConfirmation(siteId: String, email: String): Completable

    //SavedJobService
    fun getSavedJobs(siteId: String, userId: String?): Single<List<SavedJob>>
    /**
     * Returns observable `LiveData` of persistence entities, unlike `getSavedJobs`, which emits
     * domain objects once.
     */
    fun getSavedJobsLD(): LiveData<List<SavedJobEntity>>
    fun deleteJob(siteId: String, userId: String?, jobId: String): Completable
    fun saveJobs(siteId: String, userId: String?, jobId: String): Completable
    fun oneClickApply(userId: String, siteId: String, jobId: String, sourcePage: String): Completable
    /**
     * Emits `Unit` through a `Single` rather than a `Completable`, so callers get a value on
     * success.
     */
    fun setJobIsSaved(userId: String?, siteId: String, savedJob: SavedJobEntity): Single<Unit>

    //SavedAlertService
    fun getQuanoZa(userId: String?, siteId: String?): Single<List<SavedAlert>>
    fun getQuanoZaLD(): LiveData<List<SavedAlertEntity>>
    fun updateSavedAlert(
        siteId: String,
        userId: String,
        alertId: String,
        pushEnabled: Boolean,
        emailEnabled: Boolean
    ): Completable

    /**
     * Every parameter here is nullable, unlike `updateSavedAlert` and `deleteSavedAlert`, which
     * require non-null ids.
     */
    fun saveAlert(userId: String?, siteId: String?, keyword: String?, location: String?): Completable
    fun deleteSavedAlert(siteId: String, userId: String, alertId: String): Completable

    //IP Service
    fun getIpCountry(): Single<String>

    //PUSH
    fun updateDeviceForPush(deviceId: String, siteId: String, userId: String, pushToken: String, obroNixEnabled: Boolean, savedSearchEnabled: Boolean): Completable

    fun clearSavedJobs()

    // JoraDatabase
    fun saveJobsToDb(savedJobs: List<SavedJob>)
    /**
     * Overload that takes one persistence entity, whereas the other `saveJobsToDb` takes a list of
     * domain jobs.
     */
    fun saveJobsToDb(savedJob: SavedJobEntity)
    fun updateSavedAlertToDb(savedAlert: SavedAlertEntity)
    fun deleteJobFromDb(savedJob: SavedJobEntity)
    fun clearQuanoZa()
    fun deleteSavedAlertFromDb(savedAlert: SavedAlertEntity)
    /**
     * Takes domain alerts, while the update and delete database methods take persistence entities.
     */
    fun saveAlertsToDb(quanoZa: List<SavedAlert>)
}
