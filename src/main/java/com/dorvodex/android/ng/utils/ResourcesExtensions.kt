package com.dorvodex.android.ng.utils

import android.content.res.Resources

// Maps a stored 0, 1 or 2 to View.VISIBLE, View.INVISIBLE or View.GONE.
fun Resources.getVisibility(resId: Int): Int = getInteger(resId) * 4
