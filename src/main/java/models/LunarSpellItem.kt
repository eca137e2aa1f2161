package models

/**
 * A moon phase in LunarSpells: titleKey is the shown title, name the phase key (e.g. "full_moon").
 */
class LunarSpellItem(@JvmField var titleKey: String?, @JvmField var imageRes: Int?, @JvmField var name: String?)
