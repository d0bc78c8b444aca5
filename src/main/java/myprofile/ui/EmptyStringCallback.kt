/*
 * A no-op string callback that discards edits to the disabled date field.
 */
package myprofile.ui

object EmptyStringCallback : (String) -> Unit {
  override fun invoke(onValueChanged: String) {}
}
