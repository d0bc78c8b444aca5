/*
 * Pairs a type string with attributes of a caller-chosen type, and has no id.
 */
package com.dorvodex.android.ng.network.models

import x7.c_2

data class DatumNoId<TAttributes>(
  @c_2("type")
  val type: String,
  @c_2("attributes")
  val attributes: TAttributes
)
