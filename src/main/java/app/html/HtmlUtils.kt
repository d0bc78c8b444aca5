package app.html

/**
 * @receiver the text that is known to contain html tags and needs to be parsed to a formatted CharSequence
 * @return the formatted CharSequence for the text, or an empty one when the text is null or blank
 */
fun String?.parseHtml(): CharSequence {
    // Blank input returns early, so no parser or handler is created.
    if (this == null || this.isBlank()) return ""

    return HtmlListTagHandler(this).toSpannedText()
}
