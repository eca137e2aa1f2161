package builders

import androidx.annotation.DrawableRes
import models.IngredientItem

/**
 * Stateless; from Java it is reached through INSTANCE.
 */
object SymbolListBuilder {
    // Appends one item built from its key, placeholder drawable and image URL
    fun addIngredient(list: ArrayList<IngredientItem>, key: String, @DrawableRes imageRes: Int, url: String) {
        list.add(IngredientItem(key, imageRes, url))
    }
}
