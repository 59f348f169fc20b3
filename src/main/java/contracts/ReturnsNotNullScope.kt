@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts

import kotlin.SinceKotlin
import kotlin.internal.ContractsDsl

/**
 * Effect returned by [ContractBuilder.returnsNotNull].
 */
@ContractsDsl
@SinceKotlin("1.3")
@ExperimentalContract
public interface ReturnsNotNullScope : ReturnsScope
