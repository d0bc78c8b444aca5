package com.dorvodex.android.utils

import android.text.Editable
import android.text.TextWatcher

// No-op defaults so implementers only override the callbacks they need.
interface TextWatcherAdapter : TextWatcher {
    /**
     * Each default ignores its arguments, so null text is never dereferenced here.
     */
    override fun afterTextChanged(text: Editable?) {}
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
