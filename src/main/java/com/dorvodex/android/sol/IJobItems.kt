/*
 * Looks up the job item at a list position, or returns null when there is none.
 */
package com.dorvodex.android.sol

interface IJobItems {
    fun getJobItem(position: Int): IJobItem?
}
