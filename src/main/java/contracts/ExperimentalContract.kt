package contracts

import kotlin.SinceKotlin
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Annotation that marks the Contract API as experimental.
 *
 * Use of marked declarations requires an opt-in.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn
@SinceKotlin("1.3")
public annotation class ExperimentalContract
