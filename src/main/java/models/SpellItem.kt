package models

/**
 * One spell from getLocalizedSpells(). description is the name of the string resource with the
 * spell text; favourites are stored by title under "hechizo".
 */
class SpellItem {
    @JvmField var index: Int = 0
    @JvmField var title: String? = null
    @JvmField var description: String? = null
    @JvmField var favorite: Boolean? = false
    // The type icon is the drawable named after the spell type.
    @JvmField var iconName: String? = null
    /**
     * Setting tipo overwrites iconName, so a different icon must be assigned after tipo.
     */
    var tipo: String? = null
        set(value) {
            field = value
            iconName = value
        }
}
