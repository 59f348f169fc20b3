/*
 * A kotlin.random.Random whose every draw is delegated to the calling thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom


class ThreadLocalRandomSource : kotlin.random.Random() {

    /**
     * Keeps the top bitCount bits of a random int; the mask is all ones for positive bitCount and
     * zero for 0, so nextBits(0) returns 0.
     */
    override fun nextBits(bitCount: Int) = ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextDouble(until: Double) = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)

    override fun nextLong(until: Long) = ThreadLocalRandom.current().nextLong(until)

    val impl: Random
        get() = ThreadLocalRandom.current()
}
