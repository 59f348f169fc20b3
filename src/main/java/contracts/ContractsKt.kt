@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts

import kotlin.SinceKotlin
import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

/**
 * Defines a contract for a function.
 *
 * @param builder lambda on a [ContractBuilder] that declares the effects of the function.
 */
@ContractsDsl
@InlineOnly
@SinceKotlin("1.3")
@ExperimentalContract
private inline fun contract(builder: ContractBuilder.() -> Unit) {
}
