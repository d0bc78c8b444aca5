/*
 * Implements IUserRepository over UserService, DeviceService and two DAOs. Account calls (sign-up,
 * sign-in, token refresh, password reset) chain this package's mapper, error-handler and login-id
 * consumer objects onto UserService requests. Saved jobs and saved alerts (QuanoZa) exist both
 * remotely and in local tables. Tables are read through LiveData, and local writes are
 * fire-and-forget subscriptions on the computation scheduler. Remote calls are returned
 * unscheduled, except in isGdprCountry and setJobIsSaved.
 */
package com.dorvodex.android.repository.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.google.gson.Gson
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.domain.SavedJob
import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.network.DeviceService
import com.dorvodex.android.network.UserService
import com.dorvodex.android.network.models.ForgotPasswordBody
import com.dorvodex.android.network.models.ResendConfirmationBody
import com.dorvodex.android.network.models.SignUpBody
import com.dorvodex.android.network.models.UpdateDeviceBody
import com.dorvodex.android.persistence.savedjob.SavedJob as SavedJobEntity
import com.dorvodex.android.persistence.savedjob.SavedJobDao
import com.dorvodex.android.persistence.savedsearch.SavedAlert as SavedAlertEntity
import com.dorvodex.android.persistence.savedsearch.SavedAlertDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.computation
import io.reactivex.schedulers.Schedulers.io
import okhttp3.MediaType
import okhttp3.RequestBody

class UserRepository(
  private val userService: UserService,
  private val deviceService: DeviceService,
  private val savedJobDao: SavedJobDao,
  private val savedAlertDao: SavedAlertDao
): IUserRepository {

  /**
   * Resource type placed in the sign-up body's data.
   */
  private val resourceType = "User"

  /**
   * Built at construction. LiveDataReactiveStreams subscribes to the DAO publisher while observers
   * are active, querying on the computation scheduler and delivering on the main thread.
   */
  private val savedJobsLiveData: LiveData<List<SavedJobEntity>> = LiveDataReactiveStreams.fromPublisher(savedJobDao.getAll()
    .subscribeOn(computation())
    .observeOn(mainThread()))

  override fun getSavedJobsLD() = savedJobsLiveData

  private val quanoZaLiveData: LiveData<List<SavedAlertEntity>> = LiveDataReactiveStreams.fromPublisher(savedAlertDao.getAll()
    .subscribeOn(computation())
    .observeOn(mainThread()))

  override fun getQuanoZaLD() = quanoZaLiveData

  /**
   * Creates the account, then requests tokens with the same credentials; the sign-up response is
   * discarded, and only the token response becomes UserInfo.
   */
  override fun signUp(siteId: String, email: String, password: String): Single<UserInfo> {
    val signUpBody = SignUpBody(data = SignUpBody.Data(resourceType,
      SignUpBody.Data.Attributes(email, password)))

    // Errors from either request or from the mapper pass through unchanged, so doOnSuccess sets
    // the login id only when both requests succeed.
    return userService.signUp(siteId, signUpBody)
      .flatMap {
        userService
          .requestAccessToken(
            grant_type = "password",
            login = email,
            password = password,
            siteId = siteId,
            client_id = "mobile")
          .map(SignUpUserInfoMapper)
      }
      .onErrorResumeNext(SignUpErrorToSingle)
      .doOnSuccess(SignUpLoginIdConsumer)
  }

  /**
   * map runs before onErrorResumeNext, so a mapper IllegalStateException passes through unchanged,
   * just like an HTTP error; the login id changes only on success.
   */
  override fun signIn(siteId: String, email: String, password: String): Single<UserInfo> {
    return userService.requestAccessToken(
        grant_type = "password",
        login = email,
        password = password,
        siteId = siteId,
        client_id = "mobile")
      .map(SignInUserInfoMapper)
      .onErrorResumeNext(SignInErrorToSingle)
      .doOnSuccess(SignInLoginIdConsumer)
  }

  /**
   * A missing-token IllegalStateException from the mapper is not an HttpException, so
   * GoogleErrorHandler rethrows it as a new IllegalStateException built from its localized
   * message.
   */
  override fun signInWithGoogle(siteId: String, token: String): Single<UserInfo> {
    return userService.requestAccessTokenWithGoogle(
        passwordGoogle = token,
        siteId = siteId)
      .map(GoogleUserInfoMapper)
      .onErrorResumeNext(GoogleErrorHandler)
      .doOnSuccess(GoogleLoginIdConsumer)
  }

  /**
   * Same flow as signInWithGoogle, using the Facebook objects.
   */
  override fun signInWithFacebook(siteId: String, token: String): Single<UserInfo> {
    return userService.requestAccessTokenWithFacebook(
        passwordFacebook = token,
        siteId = siteId)
      .map(FacebookUserInfoMapper)
      .onErrorResumeNext(FacebookErrorHandler)
      .doOnSuccess(FacebookLoginIdConsumer)
  }

  /**
   * Refresh grant that keeps the caller's userId; unlike sign-in, errors are not rewritten and the
   * login id is not changed.
   */
  override fun refreshAccessToken(userInfo: UserInfo): Single<UserInfo> {
    val refreshToken = userInfo.refreshToken

    return userService.refreshAccessToken(
        grant_type = "refresh_token",
        refresh_token = refreshToken)
      .map(RefreshedUserInfoMapper(userInfo))
  }

  /**
   * On an HTTP failure, the Completable fails with the detail of the first error in the server's
   * body.
   */
  override fun resetPassword(siteId: String, email: String): Completable {
    val resetPasswordBody = ForgotPasswordBody(data = ForgotPasswordBody.Data("ResetPasswordRequest",
      ForgotPasswordBody.Data.Attributes(email)))

    return userService.resetPassword(siteId, resetPasswordBody)
      .onErrorResumeNext(ResetPasswordErrorHandler)
  }

  override fun resendConfirmation(siteId: String, email: String): Completable {
    val resendConfirmationBody = ResendConfirmationBody(data = ResendConfirmationBody.Data("RegistrationConfirmationRequest",
      ResendConfirmationBody.Data.Attributes(email)))

    return userService.resendConfirmation(siteId, resendConfirmationBody)
      .onErrorResumeNext(ResendConfirmationErrorHandler)
  }

  /**
   * Replaces the saved-jobs table with the list in reverse order, so [A, B, C] is inserted as C,
   * B, A. The delete always runs first, and nothing is returned to observe.
   */
  override fun saveJobsToDb(savedJobs: List<SavedJob>) {
    Single.fromCallable {
      savedJobDao.deleteAll()
      // An empty list clears the table and inserts nothing.
      savedJobDao.insertAll(*savedJobs.reversed().map
        { SavedJob.map(it) }.toTypedArray())
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  /**
   * Same replace-all pattern, applied to saved alerts.
   */
  override fun saveAlertsToDb(quanoZa: List<SavedAlert>) {
    Single.fromCallable {
      savedAlertDao.deleteAll()
      savedAlertDao.insertAll(*quanoZa.reversed().map
        { SavedAlert.map(it) }.toTypedArray())
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  /**
   * The service takes userId before siteId, the reverse of this method's parameters.
   */
  override fun getSavedJobs(siteId: String, userId: String?): Single<List<SavedJob>> {
    return userService.getSavedJobs(userId, siteId)
      .map(SavedJobsMapper)
  }

  override fun saveJobs(siteId: String, userId: String?, jobId: String): Completable {
    return userService.saveJob(userId, siteId, jobId)
  }

  /**
   * Follows the flag already set on the entity: true saves remotely, and false deletes remotely.
   * The local row is updated only after that call completes, so a failed request leaves the table
   * unchanged.
   */
  override fun setJobIsSaved(userId: String?, siteId: String, savedJob: SavedJobEntity): Single<Unit> {
    return if (savedJob.isSaved) {
      userService.saveJob(userId, siteId, savedJob.jobId)
        .andThen (Single.fromCallable {
          savedJobDao.updateIsSaved(savedJob)
        })
          .subscribeOn(computation())
          .observeOn(mainThread())
    } else {
      // deleteJob takes jobId before siteId, unlike the order used by saveJob.
      userService.deleteJob(userId, savedJob.jobId, siteId)
        .andThen (Single.fromCallable {
          savedJobDao.updateIsSaved(savedJob)
        })
        .subscribeOn(computation())
        .observeOn(mainThread())
    }
  }

  /**
   * Inserts one entity without clearing the table, unlike the list overload.
   */
  override fun saveJobsToDb(savedJob: SavedJobEntity) {
    Single.fromCallable {
      savedJobDao.insertAll(savedJob)
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  override fun clearSavedJobs() {
    Single.fromCallable {
      savedJobDao.deleteAll()
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  override fun clearQuanoZa() {
    Single.fromCallable {
      savedAlertDao.deleteAll()
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  override fun deleteJob(siteId: String, userId: String?, jobId: String): Completable {
    return userService.deleteJob(userId, jobId, siteId)
  }

  override fun deleteJobFromDb(savedJob: SavedJobEntity) {
    Single.fromCallable {
      savedJobDao.delete(savedJob)
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  /**
   * Both ids may be null and are passed to the service as given.
   */
  override fun getQuanoZa(userId: String?, siteId: String?): Single<List<SavedAlert>> {
    return userService.getQuanoZa(userId, siteId)
      .map(QuanoZaMapper)
  }

  override fun saveAlert(userId: String?, siteId: String?, keyword: String?, location: String?): Completable {
    return userService.saveAlert(userId, siteId, keyword, location)
  }

  /**
   * The service receives both flags, with alertId placed between userId and siteId.
   */
  override fun updateSavedAlert(siteId: String, userId: String, alertId: String, pushEnabled: Boolean, emailEnabled: Boolean): Completable {
    return userService.updateSavedSearchEmailAlert(userId, alertId, siteId, pushEnabled, emailEnabled)
  }

  /**
   * Local write only; the remote change is the separate updateSavedAlert call.
   */
  override fun updateSavedAlertToDb(savedAlert: SavedAlertEntity) {
    Single.fromCallable {
      savedAlertDao.update(savedAlert)
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  override fun deleteSavedAlert(siteId: String, userId: String, alertId: String): Completable {
    return userService.deleteSavedSearch(userId, alertId, siteId)
  }

  override fun deleteSavedAlertFromDb(savedAlert: SavedAlertEntity) {
    Single.fromCallable {
      savedAlertDao.delete(savedAlert)
    }
      .subscribeOn(computation())
      .observeOn(mainThread())
      .subscribe()
  }

  /**
   * Returns an empty string when the response has no attributes; scheduling is left to the caller.
   */
  override fun getIpCountry(): Single<String> {
    return userService.getIpCountry()
      .map(CountryCodeMapper)
  }

  /**
   * Calls the same endpoint as getIpCountry as a separate request, but picks io and main-thread
   * schedulers itself. Having no override, it is not an IUserRepository member.
   */
  fun isGdprCountry(): Single<Boolean> {
    return userService.getIpCountry()
        .map(GdprCountryMapper)
        .subscribeOn(io())
        .observeOn(mainThread())
  }

  /**
   * The body is serialised by hand with Gson and sent as application/vnd.api+json. The attributes
   * take savedSearchEnabled before obroNixEnabled, the reverse of this method's parameter order.
   */
  override fun updateDeviceForPush(deviceId: String, siteId: String, userId: String, pushToken: String, obroNixEnabled: Boolean, savedSearchEnabled: Boolean): Completable {
    // The data type is fixed to "Android", and this Gson string is the whole request body.
    return deviceService.updateDevice(
      deviceId,
      siteId,
      RequestBody.create(MediaType.parse("application/vnd.api+json"),
        Gson().toJson(UpdateDeviceBody(data = UpdateDeviceBody.Data("Android",
          UpdateDeviceBody.Data.Attributes(userId,
            pushToken,
            savedSearchEnabled,
            obroNixEnabled))))))
  }

  override fun oneClickApply(userId: String, siteId: String, jobId: String, sourcePage: String): Completable {
    return userService.oneClickApply(userId, siteId, jobId, sourcePage)
  }
}
