/*
 * Pairs a job card's data with callbacks to save it, load its details and, optionally, apply.
 */
package evleren.view

import app.myjobs.screen.JobCardData

data class JobViewState (
  val jobData : JobCardData,
  val onSaveJob : () -> Unit,
  val onLoadJobDetail : () -> Unit,
  val onJobApply : (() -> Unit)?
)
