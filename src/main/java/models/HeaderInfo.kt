package models

/**
 * One spell category from getSpellsJson(). Nobody sets iconName or sectionName: both follow tipo,
 * so the last row (tipo "") has no icon and does nothing when tapped.
 */
class HeaderInfo {
    @JvmField var title: String? = null
    @JvmField var iconName: String? = null
    @JvmField var sectionName: String? = null
    /**
     * Setting tipo overwrites iconName and sectionName, so any direct assignment to them must come
     * after it.
     */
    var tipo: String? = null
        set(value) {
            field = value
            iconName = value
            sectionName = value
        }
}
