package models

import androidx.annotation.DrawableRes

/**
 * A jar, altar tool or symbol. titleKey names its string resources, imageRes is the placeholder
 * drawable and imageUrl the remote picture. A data class, because lists check contains().
 */
data class IngredientItem(
    @JvmField var titleKey: String,
    @JvmField @DrawableRes var imageRes: Int,
    @JvmField var imageUrl: String
)
