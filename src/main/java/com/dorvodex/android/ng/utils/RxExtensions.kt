package com.dorvodex.android.ng.utils
