/*
 * Overloads yields to call yield for one value and yieldAll for an Iterable.
 */
package com.dorvodex.android.ng.utils

import kotlin.sequences.SequenceScope

suspend inline fun <T> SequenceScope<T>.yields(value: T) = yield(value)

suspend inline fun <T> SequenceScope<T>.yields(value: Iterable<T>) = yieldAll(value)
