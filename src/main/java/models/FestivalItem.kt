package models

/**
 * One sabbat of the Wheel of the Year: iconRes is its symbol drawable, key names its description
 * string, and day, month and year are its date as written.
 */
class FestivalItem(
    @JvmField var title: String?,
    @JvmField var iconRes: Int?,
    @JvmField var day: String?,
    @JvmField var month: String?,
    @JvmField var year: String?,
    @JvmField var key: String?
)
