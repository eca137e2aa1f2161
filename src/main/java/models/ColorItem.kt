package models

/**
 * A candle colour: titleKey names the colour's strings (titleKey, titleKey + "short", titleKey +
 * "expl"), imageRes is the candle drawable.
 */
data class ColorItem(@JvmField var titleKey: String?, @JvmField var imageRes: Int?)
