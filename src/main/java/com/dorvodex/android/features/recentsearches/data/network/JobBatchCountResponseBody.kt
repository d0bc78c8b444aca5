package com.dorvodex.android.features.recentsearches.data.network

import jsonapi.model.DatumNoId
import ma.c_2

data class JobBatchCountResponseBody(
    @field:c_2("data")
    var data: DatumNoId<JobBatchCountAttributes>
)
