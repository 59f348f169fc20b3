@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts

import kotlin.SinceKotlin
import kotlin.internal.ContractsDsl

/**
 * A conditional effect of a function.
 *
 * @see [ReturnsScope.ifReturns]
 */
@ContractsDsl
@SinceKotlin("1.3")
@ExperimentalContract
public interface ConditionalEffect : Effect
