package app.highlight

/**
 * Indicates how the view should be placed in relation to the specified control.
 */
sealed class Gravity {
    object Top : Gravity()

    object Bottom : Gravity()

    object Start : Gravity()

    object End : Gravity()

    object Left : Gravity()

    object Right : Gravity()

    object Center : Gravity()

    object Fill : Gravity()

    /**
     * Returns exactly two entries, this first, without removing duplicates.
     */
    fun combineWith(locationGravity: Gravity) = listOf(this, locationGravity)
}
