package helpers

/**
 * Names of the eight moon phases, 1 (new moon) to 8 (waning crescent). They are also the string
 * resource names of the phases.
 */
object PhaseNames {
    private val names = listOf(
        "new_moon", "waxing_crescent", "first_quarter", "waxing_gibbous",
        "full_moon", "waning_gibbous", "last_quarter", "waning_crescent"
    )

    /**
     * phase must be 1..8; 5 gives "full_moon", and anything else throws IndexOutOfBoundsException.
     */
    fun nameOf(phase: Int): String = names[phase - 1]
}
