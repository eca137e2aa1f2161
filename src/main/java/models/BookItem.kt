package models

/**
 * One tile of the stone, plant and book lists. Stones: name is searched and shown, content and
 * subtitle are the detail texts. Plants: key names the plant's string resources. Book notes: resId
 * is the note's stored index.
 */
class BookItem(
    @JvmField var id: Int?,
    @JvmField var name: String?,
    @JvmField var title: String?,
    @JvmField var content: String?,
    @JvmField var subtitle: String?,
    @JvmField var imageUrl: String?,
    @JvmField var url: String?,
    @JvmField var key: String?
) {
    /**
     * Set only by the book-note constructor, so it stays null for stones and plants.
     */
    @JvmField var resId: Int? = null
    // The adapters require it non-null when a tile is bound.
    @JvmField var favorite: Boolean? = false

    // A book note: title, content and the note's stored index.
    constructor(id: Int?, title: String?, content: String?, resId: Int?, key: String?) : this(id, title, title, content, "", "", "", key) {
        // Assigned after this() returns, because the primary constructor leaves it null.
        this.resId = resId
    }

    // A stone from the server answer (TaskRunnable 9).
    constructor(id: Int, title: String, image: String, unlocked: Boolean) : this(id, title, title, "", "", image, image, "") {
        // Here favorite carries the unlocked flag. name and title both get the title; imageUrl and
        // url both get the image.
        favorite = unlocked
    }
}
