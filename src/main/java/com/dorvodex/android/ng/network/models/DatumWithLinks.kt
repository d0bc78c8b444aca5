/*
 * Holds a generic id, type, attributes and links; every field but type is var, so it can be
 * reassigned after creation.
 */
package com.dorvodex.android.ng.network.models

import x7.c_2

data class DatumWithLinks<TAttributes, TLinks>(
  @c_2("id")
  var id: String,
  @c_2("type")
  val type: String,
  @c_2("attributes")
  var attributes: TAttributes,
  @c_2("links")
  var links: TLinks
)
