/*
 * A compile-time constant, so @Named annotations can use it as their qualifier name.
 */
@file:JvmName("OkHttpModuleKt")

package com.dorvodex.android.di.application

const val NETWORK_INTERCEPTORS = "OkHttpNetworkInterceptors"
