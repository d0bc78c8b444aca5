package com.dorvodex.android.presentation.searchresults
