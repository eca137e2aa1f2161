package model

/**
 * One day of the moon carousel or of the month grid: nameKey is the phase string name, imageName
 * the moon drawable name, horoscopeName the sign key, dayNumber the day offset and moonIndex the
 * position (-1 for a blank cell of the grid).
 */
class CalendarDay(
    @JvmField var title: String?,
    @JvmField var nameKey: String?,
    @JvmField var imageName: String?,
    @JvmField var horoscopeName: String?,
    @JvmField var dayNumber: Long?,
    @JvmField var moonIndex: Int
)
