/*
 * Bundles what a presenter factory needs: the context, the RecyclerView parent and the adapter's
 * shared event source.
 */
package com.dorvodex.android.ng.sectionedlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.dorvodex.android.ng.events.EventSource

data class ItemPresenterCreationContext(val context: Context, val parent: ViewGroup, val eventSource: EventSource) {
    fun inflateItemView(@LayoutRes viewRes: Int): View {
        // Passing false for attachToRoot applies the parent's layout params while leaving
        // RecyclerView to attach the view itself.
        return LayoutInflater.from(context).inflate(viewRes, parent, false)
    }
}
