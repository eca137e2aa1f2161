package models

/**
 * A spell of one moon phase: key is the number in its string names ("lunarspell" + key).
 */
class LunarSpell(@JvmField var title: String?, @JvmField var key: String?)
