@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts

import kotlin.SinceKotlin
import kotlin.internal.ContractsDsl

/**
 * Base interface for Kotlin Contract Effect.
 *
 * @see [ContractBuilder]
 */
@ContractsDsl
@SinceKotlin("1.3")
@ExperimentalContract
public interface Effect
