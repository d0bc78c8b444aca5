/*
 * Wraps a string-keyed map of loosely typed values so it can pass through an Android Parcel:
 * writeToParcel writes the entry count and then each key/value pair, and Creator reads them back
 * in that same order.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

data class SolMetadata(
    val meta: Map<String, Any?>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(meta.size)
        for ((key, value) in meta) {
            dest.writeString(key)
            // Each value must be a type Parcel.writeValue supports, or the write throws.
            dest.writeValue(value)
        }
    }

    class Creator : Parcelable.Creator<SolMetadata> {
        override fun createFromParcel(parcel: Parcel): SolMetadata {
            val size = parcel.readInt()
            val items = LinkedHashMap<String, Any?>(size)
            // The counter is never used; the loop just reads size pairs, and LinkedHashMap keeps
            // them in their written order.
            for (i in size - 1 downTo 0) {
                items[parcel.readString()] = parcel.readValue(SolMetadata::class.java.classLoader)
            }
            return SolMetadata(items)
        }

        override fun newArray(size: Int): Array<SolMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks for a static field named CREATOR, and JvmField exposes it as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SolMetadata> = Creator()
    }
}
