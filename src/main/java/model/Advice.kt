package model

/**
 * One advice row: imageName is a drawable name, text the advice, forbidden true marks advice
 * against (null marks caution), titlePergamino an optional heading ("" hides it).
 */
class Advice(
    @JvmField var imageName: String?,
    @JvmField var text: String?,
    @JvmField var forbidden: Boolean?,
    @JvmField var titlePergamino: String?
)
