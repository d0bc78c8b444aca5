/*
 * A shared no-op callback, the default click handler of DebugInfoVersionLabel.
 */
package myprofile.ui

object EmptyAction : () -> Unit {
  override fun invoke() {}
}
