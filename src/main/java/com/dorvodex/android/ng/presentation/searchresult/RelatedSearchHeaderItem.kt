/*
 * Single shared item marking where the related searches section starts.
 */
package com.dorvodex.android.ng.presentation.searchresult

object RelatedSearchHeaderItem : UnifiedSearchResultItem()
