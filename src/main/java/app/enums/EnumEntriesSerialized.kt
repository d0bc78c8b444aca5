package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Only the enum class is kept; the constant array itself is not written.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * This method replaces the object read from the serialized stream with
     * the corresponding enum entries instance.
     */
    private fun readResolve(): Any {
        // Rebuilt from the class's constants as loaded when the stream is read.
        val enumConstants = enumClass.enumConstants
        return enumEntries(enumConstants)
    }

    private companion object
}
