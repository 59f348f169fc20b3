package app.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Lists the kinds of element the annotated annotation class may be applied to.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RetainedMarker
@AllowedTargets(AnnotationTarget.ANNOTATION_CLASS)
public annotation class AllowedTargets(vararg val allowedTargets: AnnotationTarget)
