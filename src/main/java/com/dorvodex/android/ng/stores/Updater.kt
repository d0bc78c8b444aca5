package com.dorvodex.android.ng.stores
