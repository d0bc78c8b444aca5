/*
 * Implements RandomBase by forwarding to the java.util.Random each subclass provides through
 * javaRandom; nextInt(from, until) is inherited.
 */
package random

import java.util.Random

public abstract class JavaRandomBase : RandomBase() {

    public abstract val javaRandom: Random

    override fun nextBits(bitCount: Int): Int =
        javaRandom.nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int = javaRandom.nextInt()

    override fun nextInt(until: Int): Int = javaRandom.nextInt(until)

}
