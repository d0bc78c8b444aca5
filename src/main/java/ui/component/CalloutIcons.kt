package ui.component

import androidx.annotation.DrawableRes
import com.dorvodex.android.sgjobsdb.R

/** The icons of the callout tones; CalloutLayout tints them with the tone's colour. */
object CalloutIcons {
    @DrawableRes
    val infoIcon: Int = R.drawable.ic_callout_info

    @DrawableRes
    val successIcon: Int = R.drawable.ic_success

    @DrawableRes
    val alertIcon: Int = R.drawable.ic_warning_red
}
