/*
 * Gives a fragment's fully qualified runtime class name, subclasses included.
 */
package extensions

import androidx.fragment.app.Fragment

fun Fragment.getFragmentName(): String = javaClass.name
