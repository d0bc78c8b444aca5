/*
 * Renders a tappable dialling-code selector and the searchable dialog it opens. CountryPickerView
 * holds the selected country and an expanded flag, and tapping its row sets the flag so the dialog
 * is composed. The dialog keeps its own search text and shows only countries whose names contain
 * it, ignoring case. Tapping a country row updates the view's selection, reports the country
 * through the passed TextField's onValueSelected callback, then dismisses, which clears the flag.
 */
package myprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.snackbar.FormField
import app.snackbar.TextField
import app.theme.JoraTypography
import app.theme.textColor
import com.dorvodex.android.sgjobsdb.R
import java.util.Locale

/**
 * The textField parameter is not the search box; it is only used to report the chosen country when
 * a row is tapped.
 */
@Composable
fun CountryCodePickerDialog(
    textField: TextField,
    countryList: List<PhoneNumberCountry>,
    onSelection: (PhoneNumberCountry) -> Unit,
    dismiss: () -> Unit
) {
    // Because this state lives inside the dialog, it is discarded when the dialog leaves
    // composition, so each reopening starts with an empty search.
    var searchText by remember { mutableStateOf("") }
    Dialog(onDismissRequest = dismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = MaterialTheme.colors.background
        ) {
            Scaffold { paddingValues ->
                // The scaffold padding is read but not applied to the content
                paddingValues.calculateBottomPadding()
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp)
                ) {
                    // A fresh TextField wraps the current searchText on every recomposition, and
                    // its change callback writes back to that state, so each keystroke recomposes
                    // and refilters the list.
                    SearchTextField(
                        TextField(
                            value = searchText,
                            callbacks = TextField.Callbacks(onValueChanged = { searchWord ->
                                searchText = searchWord
                            })
                        )
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    LazyColumn {
                        // Filtering runs inside the LazyColumn content, so it is recomputed from
                        // the latest searchText; for example "ind" keeps "India", which lowercases
                        // to "india".
                        val filteredCountryList = filterCountriesByName(searchText, countryList)
                        items(filteredCountryList) { item ->
                            RenderRowItem(onSelection, item, textField, dismiss)
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Suppress("MaxLineLength")
fun CountryPickerView(defaultPhoneNumberCountry: PhoneNumberCountry, phoneNumberCountryList: List<PhoneNumberCountry>, textField: TextField) {
    var expanded by remember { mutableStateOf(false) }
    // Seeded once from defaultPhoneNumberCountry with no key, so a different default passed in a
    // later recomposition does not replace the stored selection.
    var selectedCountry by remember { mutableStateOf(defaultPhoneNumberCountry) }
    Row(
        modifier = Modifier.clickable { expanded = true },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(selectedCountry.countryFlag, modifier = Modifier.padding(start = 16.dp, end = 8.dp), color = MaterialTheme.colors.textColor, style = JoraTypography.withFontStyleD(MaterialTheme.typography.body1))
        Image(painter = painterResource(id = R.drawable.ic_arrowdown), contentDescription = null, modifier = Modifier.size(12.dp), colorFilter = ColorFilter.tint(MaterialTheme.colors.textColor))
        // Shows the code with a plus prefix, so a diallingCode of 44 appears as "+44".
        Text("+${selectedCountry.diallingCode}", modifier = Modifier.padding(start = 16.dp, end = 0.dp), color = MaterialTheme.colors.textColor, style = JoraTypography.withFontStyleD(MaterialTheme.typography.body1))
    }
    // The dialog exists only while expanded is true; its dismiss callback resets the flag, which
    // removes it from composition.
    if (expanded) {
        CountryCodePickerDialog(textField, phoneNumberCountryList, onSelection = { country -> selectedCountry = country }, dismiss = { expanded = false })
    }
}

@Composable
private fun RenderRowItem(onSelection: (PhoneNumberCountry) -> Unit, country: PhoneNumberCountry, textField: TextField, dismiss: () -> Unit) {
    Row(modifier = Modifier
        .height(32.dp)
        .clickable {
            // Order matters: local selection is updated first, then the external callback sees the
            // same country, and only then is the dialog closed.
            onSelection(country)
            textField.callbacks.onValueSelected(country)
            dismiss()
        },
    ) {
        Text(country.countryFlag, modifier = Modifier.padding(end = 8.dp), style = JoraTypography.withFontStyleD(MaterialTheme.typography.body1))
        // Codes in the list are parenthesised, so 44 renders as "(+44)".
        Text("(+${country.diallingCode})", modifier = Modifier.padding(end = 4.dp), style = JoraTypography.withFontStyleD(MaterialTheme.typography.body1))
        Text(country.countryName, modifier = Modifier.fillMaxWidth(), style = JoraTypography.withFontStyleD(MaterialTheme.typography.body1))
    }
}

@Composable
private fun SearchTextField(textField: TextField) {
    // ImeAction.Search gives the keyboard a search action key, and the label comes from a string
    // resource.
    FormField(
        modifier = Modifier,
        label = stringResource(R.string.profile_createEdit_countrySelector_title),
        field = textField,
        multiline = false,
        imeAction = ImeAction.Search,
        keyboardType = KeyboardType.Text,
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) }
    )
}

/**
 * An empty query returns the given list itself; otherwise both sides are lowercased with
 * Locale.ROOT so matching does not depend on the device locale. The query is not trimmed, so a
 * single space keeps only names that contain a space.
 */
@Suppress("MaxLineLength")
private fun filterCountriesByName(searchText: String, countryList: List<PhoneNumberCountry>) = if (searchText.isEmpty()) countryList else countryList.filter { it.countryName.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT)) }
