/*
 * Holds two Insets sets (primary and secondary) plus enabled and flipped flags, as one comparable
 * unit of view settings. The setters and the per-edge properties all act on the two held
 * instances, so the val fields keep pointing at the same objects. update pulls all four values
 * from another config, equals and hashCode use those same four, and create builds a config with
 * defaults applied and enabled set.
 */
package config

import android.os.Build
import java.util.Objects

class ViewConfig {
    val primary = Insets.newInstance()
    val secondary = Insets.newInstance()


    fun setPrimary(newValue: Insets) {
        primary.update(newValue)
    }

    fun setSecondary(newValue: Insets) {
        secondary.update(newValue)
    }
    var isEnabled: Boolean = false

    var primaryTop: Int
        get() = primary.getTop()
        set(value) {
            primary.setTop(value)
        }

    var primaryLeft: Int
        get() = primary.getLeft()
        set(value) {
            primary.setLeft(value)
        }

    var primaryBottom: Int
        get() = primary.getBottom()
        set(value) {
            primary.setBottom(value)
        }

    var secondaryTop: Int
        get() = secondary.getTop()
        set(value) {
            secondary.setTop(value)
        }

    var secondaryLeft: Int
        get() = secondary.getLeft()
        set(value) {
            secondary.setLeft(value)
        }

    var secondaryBottom: Int
        get() = secondary.getBottom()
        set(value) {
            secondary.setBottom(value)
        }


    var isFlipped: Boolean = false


    /**
     * Only isEnabled and primary are reset; secondary and isFlipped keep their values. Returns
     * this so the call can be chained.
     */
    fun reset():ViewConfig{
        isEnabled = false
        primary.clear()
        return this
    }
    fun update(other: ViewConfig) {
        // This uses equals, not identity, so a config equal in all four values leaves this one
        // untouched.
        if (other != this) {
            isEnabled = other.isEnabled
            primary.update(other.primary)
            secondary.update(other.secondary)
            isFlipped=other.isFlipped
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is ViewConfig) {
            if (this === other) return true
            return isFlipped ==other.isFlipped && primary == other.primary && secondary == other.secondary && isEnabled == other.isEnabled
        }
        return false
    }


    override fun hashCode(): Int {
        // Objects.hash needs API 19, hence the check; it hashes the same four fields that equals
        // compares.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.hash(isFlipped,isEnabled, primary, secondary)
        } else super.hashCode()
    }

    companion object {
        fun create(): ViewConfig {
            return ViewConfig().apply {
                primary.applyDefaults()
                secondary.applyDefaults()
                isEnabled = true
                isFlipped = false

            }
        }
    }
}
