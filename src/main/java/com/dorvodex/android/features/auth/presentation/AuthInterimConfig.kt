/*
 * Describes an interim sign-in prompt: the screen it stands for, the screen it was raised from,
 * and how it is shown, as a dialog or full screen, with which title, message and optional close
 * label. The secondary constructor derives all three from a RequestAuthEvent: its reason picks a
 * Screen, and DisplayMode.invoke picks string resources. The object is Parcelable by hand so it
 * can be restored from saved state, which means each writeToParcel and its matching creator must
 * read fields in exactly the order they were written.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.auth.RequestAuthEvent
import app.auth.RequestAuthEvent.RequestAuthReason
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R

data class AuthInterimConfig(
    val screen: Screen,
    val fromScreen: Screen,
    val displayMode: DisplayMode,
) : Parcelable {

    /**
     * SocialSignIn, SignIn and SignUp all map to AuthInterimProfile, while the save and apply
     * reasons each get their own screen.
     */
    constructor(requestEvent: RequestAuthEvent) : this(
        when (requestEvent.reason) {
            RequestAuthReason.SaveAlert -> Screen.AuthInterimSaveAlert
            RequestAuthReason.SaveJob -> Screen.AuthInterimSaveJob
            RequestAuthReason.ApplyForJob -> Screen.AuthInterimApplyForJob
            RequestAuthReason.SocialSignIn, RequestAuthReason.SignIn, RequestAuthReason.SignUp -> Screen.AuthInterimProfile
        },
        requestEvent.from,
        DisplayMode(requestEvent.isFullScreen, requestEvent.reason),
    )

    override fun describeContents() = 0

    /**
     * Write order is screen, fromScreen, displayMode, and AuthInterimConfigCreator reads in that
     * same order, so reordering either side breaks restoring. writeParcelable also records the
     * concrete DisplayMode class, so the right subclass creator is chosen on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        screen.writeToParcel(out, flags)
        fromScreen.writeToParcel(out, flags)
        out.writeParcelable(displayMode, flags)
    }

    /**
     * Title and message are string resource ids; a Dialog may also carry a close label id, a
     * Fullscreen never does.
     */
    sealed class DisplayMode : Parcelable {
        abstract val titleId: Int
        abstract val messageId: Int

        data class Dialog(
            @StringRes override val titleId: Int,
            @StringRes override val messageId: Int,
            @StringRes val closeLabelId: Int?,
        ) : DisplayMode() {

            override fun describeContents() = 0

            /**
             * Layout is title, message, then the flag described below, so a null close label
             * writes three ints and a set one writes four.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(titleId)
                out.writeInt(messageId)
                // A leading 0/1 flag marks whether the close label is present
                val closeLabel = closeLabelId
                if (closeLabel == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(closeLabel)
                }
            }

            class DialogCreator : Parcelable.Creator<Dialog> {
                override fun createFromParcel(parcel: Parcel): Dialog {
                    // The third read is the flag, and only a non-zero flag makes a fourth int be
                    // read as the close label, mirroring writeToParcel.
                    return Dialog(
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Dialog>(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Dialog> = DialogCreator()
            }
        }

        data class Fullscreen(
            @StringRes override val titleId: Int,
            @StringRes override val messageId: Int,
        ) : DisplayMode() {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(titleId)
                out.writeInt(messageId)
            }

            class FullscreenCreator : Parcelable.Creator<Fullscreen> {
                override fun createFromParcel(parcel: Parcel): Fullscreen {
                    return Fullscreen(parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int) = arrayOfNulls<Fullscreen>(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Fullscreen> = FullscreenCreator()
            }
        }

        companion object {
            /**
             * Each branch must assign title and message for this to compile, so a new reason needs
             * a branch here. Only SaveAlert sets a close label, and it is dropped when fullScreen
             * is true: SaveAlert with fullScreen false gives Dialog(alerts title, alerts message,
             * alerts close), and with true gives Fullscreen(alerts title, alerts message).
             */
            operator fun invoke(
                fullScreen: Boolean,
                requestAuthReason: RequestAuthReason,
            ): DisplayMode {
                var closeLabel: Int? = null
                val title: Int
                val message: Int

                when (requestAuthReason) {
                    RequestAuthReason.SaveAlert -> {
                        closeLabel = R.string.auth_interim_alerts_close
                        title = R.string.auth_interim_alerts_title
                        message = R.string.auth_interim_alerts_message
                    }
                    RequestAuthReason.SaveJob -> {
                        title = R.string.auth_interim_save_job_title
                        message = R.string.auth_interim_save_job_message
                    }
                    RequestAuthReason.ApplyForJob -> {
                        title = R.string.auth_interim_apply_title
                        message = R.string.auth_interim_apply_message
                    }
                    // All three sign-in reasons share the sign-up title and message.
                    RequestAuthReason.SocialSignIn, RequestAuthReason.SignUp, RequestAuthReason.SignIn -> {
                        title = R.string.auth_interim_sign_up_title
                        message = R.string.auth_interim_sign_up_message
                    }
                }

                return if (!fullScreen) {
                    Dialog(titleId = title, messageId = message, closeLabelId = closeLabel)
                } else {
                    Fullscreen(titleId = title, messageId = message)
                }
            }

        }
    }

    class AuthInterimConfigCreator : Parcelable.Creator<AuthInterimConfig> {
        override fun createFromParcel(parcel: Parcel): AuthInterimConfig {
            // The class loader of this class lets the DisplayMode subclasses be resolved; the !!
            // throws if the parcel holds a null display mode.
            return AuthInterimConfig(
                Screen.CREATOR.createFromParcel(parcel),
                Screen.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<DisplayMode>(AuthInterimConfig::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AuthInterimConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthInterimConfig> = AuthInterimConfigCreator()
    }


}
