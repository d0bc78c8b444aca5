/*
 * Qualifier that tells apart bindings of the same type by a ScopeType, with Fragment as the
 * default when none is given.
 */
package com.dorvodex.android.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Scoped(val scope: ScopeType = ScopeType.Fragment)
