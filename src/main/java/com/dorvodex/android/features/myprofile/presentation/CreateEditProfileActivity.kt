/*
 * Hosts a screen for creating or editing a profile, launched through an activity-result contract.
 * The caller's Args travel in the intent under "args", and onCreate reads them to render the
 * Compose screen. The screen's onFinish callback sends back a Result under "result" and then
 * finishes the activity. The contract turns a missing result into Cancelled(CREATE), so callers
 * always get a Result. Args and both Result subclasses write their Parcelable fields by hand, so
 * each writer must keep the same field order as its reader.
 */
package com.dorvodex.android.features.myprofile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.BundleCompat
import callout.Callout
import logging.Logger
import profile.CreateEditProfileScreen
import theme.AppTheme
import user.UserRepository
import javax.inject.Inject

class CreateEditProfileActivity : ProfileBaseActivity() {

    /**
     * Read in onCreate only when Args carries no country code, to supply the fallback code.
     */
    @Inject
    lateinit var userRepository: UserRepository

    data class Args(
        val countryCode: String? = null,
        val topCallout: Callout? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes the country code, then the callout; the private Parcel constructor reads them
         * back in this order, so reordering either side breaks the other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.countryCode)
            dest.writeParcelable(this.topCallout, flags)
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(source: Parcel): Args = Args(source)
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * Exposes CREATOR as a static field, which Android's Parcelable mechanism needs in
             * order to rebuild Args.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }

        private constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable(Args::class.java.classLoader)
        )
    }

    sealed class Result : Parcelable {

        enum class Operation { CREATE, EDIT }

        abstract val operation: Operation

        data class Success(
            override val operation: Operation,
            val profileChanged: Boolean
        ) : Result() {

            override fun describeContents(): Int = 0

            /**
             * Stores the enum by name and the flag as 1 or 0; the reader calls valueOf on that
             * name, which throws if the name matches no Operation constant.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(operation.name)
                dest.writeInt(if (profileChanged) 1 else 0)
            }

            class SuccessCreator : Parcelable.Creator<Success> {
                override fun createFromParcel(source: Parcel): Success = Success(source)
                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Success> = SuccessCreator()
            }

            /**
             * A null operation string fails the !! check, and any nonzero int reads back as true.
             */
            private constructor(source: Parcel) : this(
                Operation.valueOf(source.readString()!!),
                source.readInt() != 0
            )
        }

        data class Cancelled(override val operation: Operation) : Result() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(operation.name)
            }

            class CancelledCreator : Parcelable.Creator<Cancelled> {
                override fun createFromParcel(source: Parcel): Cancelled = Cancelled(source)
                override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Cancelled> = CancelledCreator()
            }

            private constructor(source: Parcel) : this(Operation.valueOf(source.readString()!!))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the extras and the "args" entry are required, so an intent not built by the
        // contract's buildIntent throws here.
        val args = BundleCompat.getParcelable(intent.extras!!, "args", Args::class.java)!!
        setContent {
            AppTheme {
                // Args(null, null) falls back to userRepository.getCountry().code for the country.
                CreateEditProfileScreen(
                    countryCode = args.countryCode ?: userRepository.getCountry().code,
                    onFinish = ::setResultAndFinish,
                    topCallout = args.topCallout,
                    true,
                )
            }
        }
    }

    /**
     * Always reports RESULT_OK, so success or cancellation is told apart only by the Result
     * subclass.
     */
    private fun setResultAndFinish(result: Result) {
        setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
        finish()
    }

    class CreateEditProfileContract : ActivityResultContract<Args, CreateEditProfileActivity.Result>() {
        override fun createIntent(context: Context, input: Args): Intent = buildIntent(context, input)

        /**
         * resultCode is ignored; an intent with no "result" entry, such as after finishing without
         * setResultAndFinish, becomes Cancelled(CREATE) even when the screen was editing.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CreateEditProfileActivity.Result {
            val result = intent?.extras?.let {
                BundleCompat.getParcelable(it, "result", CreateEditProfileActivity.Result::class.java)
            }
                ?: Result.Cancelled(Result.Operation.CREATE).also {
                    Logger.d("CreateEditProfileActivity result is null, falling back to default: Cancelled(CREATE)")
                }
            return result
        }

        private fun buildIntent(context: Context, args: Args): Intent {
            return Intent(context, CreateEditProfileActivity::class.java)
                .putExtra("args", args)
        }
    }

    private companion object
}
