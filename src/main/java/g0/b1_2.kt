/*
 * Inline position value that prints 0 as Center and any other value as End; a() returns 1.
 */
package g0

@JvmInline
value class b1_2 private constructor(private val a: Int) {

    override fun toString(): String {
        return if (this == c) "FabPosition.Center" else "FabPosition.End"
    }

    companion object {
        private val c = b1_2(0)

        private val d = b1_2(1)

        fun a(): b1_2 = d
    }
}
