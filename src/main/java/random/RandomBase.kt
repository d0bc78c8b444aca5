package random

import platform.RandomPlatform
import java.io.Serializable

public abstract class RandomBase {

    public companion object Default : RandomBase(), Serializable {
        /**
         * Companion draws all delegate here, so the companion holds no state itself.
         */
        private val defaultImpl: RandomBase = RandomPlatform.instance.defaultRandom()

        // Stands in for the companion when serialized and resolves back to it when read.
        private object SerializationProxy : Serializable {
            private fun readResolve(): Any = RandomBase
        }

        private fun writeReplace(): Any = SerializationProxy

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)
        override fun nextInt(): Int = defaultImpl.nextInt()
        override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)
    }

    public abstract fun nextBits(bitCount: Int): Int
    public abstract fun nextInt(): Int
    public abstract fun nextInt(until: Int): Int

    public open fun nextInt(from: Int, until: Int): Int {
        checkRange(from, until)
        // The subtraction can wrap.
        val range = until - from
        // E.g. from = -2, until = Int.MAX_VALUE wraps range negative. Int.MIN_VALUE stands for
        // 2^31, a power of two, so it skips this loop.
        if (range <= 0 && range != Int.MIN_VALUE) {
            // The range does not fit in an Int: draw until a value lands inside it
            var value: Int
            do {
                value = nextInt()
            } while (value < from || value >= until)
            return value
        }
        val offset: Int
        // Only powers of two satisfy x and -x == x, e.g. 8 and -8 == 8.
        if (range and -range == range) {
            // Power-of-two range: take the needed number of bits directly
            offset = nextBits(floorLog2(range))
        } else {
            // Reject draws from the incomplete last block to keep the result uniform
            var bits: Int
            var candidate: Int
            do {
                // ushr 1 gives a non-negative value below 2^31.
                bits = nextInt() ushr 1
                candidate = bits % range
            } while (bits - candidate + (range - 1) < 0)
            offset = candidate
        }
        return from + offset
    }

}
