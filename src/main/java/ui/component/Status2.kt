/*
 * Enumerates six status kinds, with Default first and Promo last.
 */
package ui.component

enum class Status2 {
    Default, Info, Success, Warning, Error, Promo
}
