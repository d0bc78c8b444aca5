/*
 * Identifies a screen by a text name and compares and hashes by that text alone. Instances built
 * from a string, a class or a destination therefore work interchangeably as map keys.
 */
package app.eventbus

import app.navigation.Destination
import kotlin.reflect.KClass

class ScreenName(val textName: String) {

    constructor(destination: Destination) : this(destination.targetFragment)

    constructor(klass: KClass<*>) : this(nameOf(klass))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenName) return false

        if (textName != other.textName) return false

        return true
    }

    override fun hashCode(): Int {
        return textName.hashCode()
    }

    override fun toString(): String =
        "ScreenName(textName=$textName)"

    companion object {
        private val DEFAULT_NAME = ScreenName("<Default>")

        val default: ScreenName
            get() = DEFAULT_NAME

        /**
         * Any::class maps to the default name, so ScreenName(Any::class) equals
         * ScreenName.default.
         */
        private fun nameOf(klass: KClass<*>): String =
            if (klass == Any::class) "<Default>" else klass.java.simpleName
    }
}
