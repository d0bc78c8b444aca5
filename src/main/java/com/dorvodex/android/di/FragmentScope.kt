/*
 * Dagger scope annotation, kept at runtime, giving one instance per fragment-level component it
 * marks.
 */
package com.dorvodex.android.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
