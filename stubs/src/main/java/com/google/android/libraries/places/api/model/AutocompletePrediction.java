// Stand-in for the Google Places SDK (Places 6.x, the only one served, lacks the API the project
// uses): one autocomplete suggestion, with its place id, text and place types.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final List<Place.Type> placeTypes;
    private final List<String> matchedWords;

    /** matchedWords: lower-case query words; getFullText styles the text words they start. */
    public AutocompletePrediction(String placeId, String fullText, List<Place.Type> placeTypes, List<String> matchedWords) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.placeTypes = Collections.unmodifiableList(placeTypes);
        this.matchedWords = Collections.unmodifiableList(matchedWords);
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Type> getPlaceTypes() {
        return placeTypes;
    }

    /** The full text; with a style, the parts that match the query carry that style. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle == null) {
            return text;
        }
        String lower = fullText.toLowerCase(Locale.ROOT);
        for (String word : matchedWords) {
            for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + 1)) {
                boolean startsWord = at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1));
                if (startsWord) {
                    text.setSpan(CharacterStyle.wrap(matchStyle), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return text;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{" + placeId + ", " + fullText + ", " + placeTypes + "}";
    }
}
