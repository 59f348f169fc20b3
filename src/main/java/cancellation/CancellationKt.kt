/*
 * Builds java.util.concurrent.CancellationException with a chained cause through two private
 * inline factories, the one-argument form using the cause's text as message; markStable does
 * nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cancellation

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@InlineOnly
@SinceKotlin("1.4")
private inline fun CancellationException(message: String, cause: Throwable) =
    java.util.concurrent.CancellationException(message).apply { initCause(cause) }

@InlineOnly
@SinceKotlin("1.4")
private inline fun CancellationException(cause: Throwable?) =
    java.util.concurrent.CancellationException(cause?.toString()).apply { initCause(cause) }

@SinceKotlin("1.4")
public fun markStable() {}
