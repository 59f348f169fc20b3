@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts

import kotlin.SinceKotlin
import kotlin.internal.ContractsDsl

/**
 * A call in place effect of a function.
 *
 * @see [ContractBuilder.callsInPlace]
 */
@ContractsDsl
@SinceKotlin("1.3")
@ExperimentalContract
public interface CallsInPlaceEffect : Effect
