package com.solnevik.net.factory

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD

/**
 * Read by AliasFieldNamingStrategy through reflection, so it needs RUNTIME retention.
 */
@MustBeDocumented
@Target(FIELD)
@Retention(RUNTIME)
annotation class FieldAlias(
    /**
     * The actual element name that should be used to for the field when it is serialized and deserialized.
     */
    val value: String
)
