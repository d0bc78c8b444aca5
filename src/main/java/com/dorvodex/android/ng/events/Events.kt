package com.dorvodex.android.ng.events
