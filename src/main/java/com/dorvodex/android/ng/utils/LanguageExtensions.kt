/*
 * Run the block on a match and return the receiver, so calls chain.
 */
package com.dorvodex.android.ng.utils

inline fun Boolean.ifTrue(block: () -> Any?): Boolean = also {
    if (this) {
        block.invoke()
    }
}

inline fun Boolean.ifFalse(block: () -> Any?): Boolean = also {
    if (!this) {
        block.invoke()
    }
}
