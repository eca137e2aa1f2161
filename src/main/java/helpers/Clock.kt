package helpers

import java.util.Date

/**
 * The moment the date-driven screens (main menu decorations, wheel of the year) count as now: the
 * device clock, unless a fixed date is set (the tests set one).
 */
object Clock {
    /**
     * Set back to null to return to the device clock.
     */
    @JvmField var fixed: Date? = null

    @JvmStatic fun now(): Date = fixed ?: Date()
}
