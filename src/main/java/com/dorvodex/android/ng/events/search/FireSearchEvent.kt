/*
 * Target event wrapping search params and passing every ISearchParams member through to that
 * target.
 */
package com.dorvodex.android.ng.events.search

import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.events.TargetEvent

data class FireSearchEvent(override val target: ISearchParams) : ISearchParams by target, TargetEvent<ISearchParams>
