/*
 * Unchecked exception that carries no message and no cause.
 */
package com.dorvodex.android.ng.application.preferences

class RemoteConfigException : RuntimeException()
