/*
 * Builds an impressions request body from one shared meta block and a list of wrapped attribute
 * items.
 */
package com.dorvodex.android.ng.network.analytica.models

import com.dorvodex.android.ng.network.models.Datum

import x7.c_2

data class AnalyticaImpressionRequestBody(
    @c_2("data") val data: List<Datum<ImpressionAttributes>>,
    @c_2("meta") val meta: ImpressionMeta,
) {
    /**
     * Wraps each attribute item in a Datum with the shared impressionType and the item's list
     * index as a string, so the third item gets "2".
     */
    constructor(
        meta: ImpressionMeta,
        data: List<ImpressionAttributes>,
        impressionType: String,
    ) : this(
        data = data.mapIndexed { i: Int, impressionAttributes: ImpressionAttributes ->
            Datum(
                impressionType,
                i.toString(),
                impressionAttributes
            )
        },
        meta = meta
    )
}
