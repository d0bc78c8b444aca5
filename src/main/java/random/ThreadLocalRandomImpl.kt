/*
 * Fetches the Random from implStorage on every javaRandom access instead of keeping its own.
 */
package random

import java.util.Random

public class ThreadLocalRandomImpl() : JavaRandomBase() {
    private val implStorage: ImplStorage<Random> = ImplStorage<Random>()

    override val javaRandom: Random
        public get() = implStorage.get()
}
