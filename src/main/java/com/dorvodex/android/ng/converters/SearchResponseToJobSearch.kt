/*
 * Extension shortcut that hands a search response to the converter.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.network.models.SearchResponse

fun SearchResponse.toJobSearch () = SearchResponseToJobSearchConverter.convertToJobSearch(this)
