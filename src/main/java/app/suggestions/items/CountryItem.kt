/*
 * Holds one country choice: its icon, name, site id, selection flag and click action.
 */
package app.suggestions.items

import androidx.annotation.DrawableRes

data class CountryItem(@DrawableRes val iconRes: Int,
                       val name: String,
                       val siteId: String,
                       val isSelected: Boolean,
                       val onClick: () -> Unit)
