/*
 * Three outcomes of a save: created, updated, or nothing changed.
 */
package myprofile

enum class SaveOutcome {
  CREATED,
  UPDATED,
  NOT_CHANGED
}
