package model

/**
 * One icon of the advice overview: imageName is a drawable name; forbidden true marks advice
 * against, null marks caution.
 */
class PhaseItem(@JvmField var imageName: String?, @JvmField var forbidden: Boolean?)
