/*
 * Holds one product link: its position, a drawable resource id and a label.
 */
package app.jobs.state

import androidx.annotation.DrawableRes

data class ProductLinkViewState(
    val position: Int,
    @DrawableRes val drawableRes: Int,
    val text: String
)
