package phases

/**
 * Groups the 1-8 phase value for the advice lists: group 0 is the new moon, 4 the full moon.
 */
object PhaseCategory {
    /**
     * Maps 1-8 onto 0-7. For example, phase 5 gives group 4, the full moon.
     */
    fun phaseGroup(phase: Int): Int = phase - 1
}
