package models

/**
 * One entry of the "more apps" grid: imageName is a drawable name, imageUrl an optional image
 * link used when no such drawable exists, packageName the app to open and url its fallback link.
 */
class MenuItem {
    /**
     * Every field starts null and is filled after construction.
     */
    @JvmField var title: String? = null
    @JvmField var imageName: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var packageName: String? = null
    @JvmField var url: String? = null
}
