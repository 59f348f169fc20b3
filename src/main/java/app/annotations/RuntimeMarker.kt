/*
 * Declares an empty marker for annotation classes only, with runtime retention and AllowedTargets
 * restating that target.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@AllowedTargets(AnnotationTarget.ANNOTATION_CLASS)
public annotation class RuntimeMarker
