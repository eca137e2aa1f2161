package text

import java.util.Locale

/**
 * Locale.getDefault() is read on every call, so the result follows the current locale.
 */
object TextCase {
    // Upper-cases the first letter only, for names some locales write in lowercase.
    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
