/*
 * Sentiment direction, each value carrying its lowercase string form.
 */
package app.sentiment

enum class Polarity(val value: String) {
    Positive("positive"),
    Negative("negative")
}
