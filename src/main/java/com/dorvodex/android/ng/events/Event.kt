/*
 * Marker type that every event published on a bus implements.
 */
package com.dorvodex.android.ng.events

interface Event
