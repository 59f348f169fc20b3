@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contracts

import kotlin.SinceKotlin
import kotlin.internal.ContractsDsl

/**
* Base of the effects returned by the returns functions of [ContractBuilder].
*
* Adds the capability of making such an effect conditional.
*/
@ContractsDsl
@SinceKotlin("1.3")
@ExperimentalContract
public interface ReturnsScope : Effect {

    /**
     * Makes this effect conditional on the boolean [value].
     *
     * @return the resulting conditional effect.
     *
     * @see [ConditionalEffect]
     */
    @ContractsDsl
    @ExperimentalContract
    public infix fun ifReturns(value: kotlin.Boolean): ConditionalEffect
}
