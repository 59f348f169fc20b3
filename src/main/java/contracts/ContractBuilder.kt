@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlin.contracts.ExperimentalContracts::class)

package contracts

import kotlin.SinceKotlin
import kotlin.contracts.InvocationKind
import kotlin.internal.ContractsDsl

/**
 * Provides scope for declaring the contract for a function.
 *
 * @since 1.3
 */
@ContractsDsl
@SinceKotlin("1.3")
@ExperimentalContract
public interface ContractBuilder {
    /**
     * Describes the returns effect,
     * indicating that function in which contract is defined returns normally.
     *
     * @return the effect to enable further customization of the effect invariants (via [ReturnsScope.ifReturns]).
     */
    @ContractsDsl
    public fun returnsUnit(): ReturnsEffectScope

    /**
     * Describes the returns effect,
     * indicating that function in which contract is defined returned
     * normally with the specified return value.
     *
     * @return the effect to enable further customization of the effect invariants (via [ReturnsScope.ifReturns]).
     */
    @ContractsDsl
    public fun returnsValue(value: kotlin.Any?): ReturnsEffectScope

    /**
     * Describes the returnsNotNull effect,
     * indicating that function in which contract is defined returned
     * normally with some value not equal to null.
     *
     * @return the resulting effect to enable further customization of the effect invariants (via [ReturnsScope.ifReturns]).
     */
    @ContractsDsl
    public fun returnsNotNull(): ReturnsNotNullScope

    /**
     * Describes the callsInPlace effect,
     * indicating that function in which contract is defined calls the specified
     * lambda [kind]-times in place, i.e. in the scope of the function.
     *
     * @param lambda the lambda that is called in place
     * @param kind the invocation kind, [InvocationKind.UNKNOWN] by default
     *
     * @return the resulting effect
     */
    @ContractsDsl
    public fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): CallsInPlaceEffect
}
