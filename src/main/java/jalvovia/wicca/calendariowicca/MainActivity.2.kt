package jalvovia.wicca.calendariowicca

import android.speech.tts.TextToSpeech
import android.widget.ImageButton
import base.BaseActivity
import java.util.ArrayList
import java.util.Locale

class MainActivity : BaseActivity(), TextToSpeech.OnInitListener {
    @JvmField
    var currentIndex = 0
    @JvmField
    var starButtons: java.util.ArrayList<ImageButton> = ArrayList()
    @JvmField
    val language: String = Locale.getDefault().language

    // Spell categories as JSON, titled in the app language.
    fun getSpellsJson(): String {
        // Every branch yields the same eight entries in the same order, with the same "tipo" keys.
        // Only the titles are translated, so the keys work in any language. The last entry has an
        // empty "tipo".
        return when {
            // The first matching branch wins, so the checks run in this order: es, pt, fr, de, it,
            // pl, then English. Each check is a substring test on the language code, not an exact
            // match.
            language.lowercase(Locale.getDefault()).contains("es") -> {
                """[{ "title": "Amor y Pasión","tipo":"amor"},{ "title": "Protección","tipo":"proteccion"},{ "title": "Suerte","tipo":"suerte"},{ "title": "Fertilidad","tipo":"fertilidad"},{ "title": "Salud y belleza","tipo":"salud"},{ "title": "Dinero y Trabajo","tipo":"dinero"},{ "title": "Todos los jalvovia","tipo":"todo"},{ "title": "Más jalvovia próximamente","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("pt") -> {
                """[{ "title": "Amor e Paixão","tipo":"amor"}, { "title": "Proteção","tipo":"proteccion"}, { "title": "Sorte","tipo":"suerte"}, { "title": "Fertilidade","tipo":"fertilidad"}, { "title": "Saúde e Beleza","tipo":"salud"}, { "title": "Dinheiro e trabalho","tipo":"dinero"}, { "title": "Todos os feitiços","tipo":"todo"}, { "title": "Mais feitiços em breve","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("fr") -> {
                """[{ "title": "Amour et passion","tipo":"amor"}, { "title": "Protection","tipo":"proteccion"}, { "title": "Chance","tipo":"suerte"}, { "title": "Fertilité","tipo":"fertilidad"}, { "title": "Santé et beauté","tipo":"salud"}, { "title": "Argent et travail","tipo":"dinero"}, { "title": "Tous les sorts","tipo":"todo"}, { "title": "D'autres sorts à venir","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("de") -> {
                """[{ "title": "Liebe und Leidenschaft","tipo":"amor"}, { "title": "Schutz","tipo":"proteccion"}, { "title": "Glück","tipo":"suerte"}, { "title": "Fruchtbarkeit","tipo":"fertilidad"}, { "title": "Gesundheit und Schönheit","tipo":"salud"}, { "title": "Geld und Arbeit","tipo":"dinero"}, { "title": "Alle Zaubersprüche","tipo":"todo"}, { "title": "Mehr Zaubersprüche demnächst","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("it") -> {
                """[{ "title": "Amore e passione","tipo":"amor"}, { "title": "Protezione","tipo":"proteccion"}, { "title": "Fortuna","tipo":"suerte"}, { "title": "Fertilità","tipo":"fertilidad"}, { "title": "Salute e bellezza","tipo":"salud"}, { "title": "Denaro e lavoro","tipo":"dinero"}, { "title": "Tutti gli incantesimi","tipo":"todo"}, { "title": "Altri incantesimi in arrivo","tipo":""}]"""
            }
            language.lowercase(Locale.getDefault()).contains("pl") -> {
                """[{ "title": "Miłość i namiętność","tipo":"amor"}, { "title": "Ochrona","tipo":"proteccion"}, { "title": "Szczęście","tipo":"suerte"}, { "title": "Płodność","tipo":"fertilidad"}, { "title": "Zdrowie i Uroda","tipo":"salud"}, { "title": "Pieniądze i praca","tipo":"dinero"}, { "title": "Wszystkie zaklęcia","tipo":"todo"}, { "title": "Więcej zaklęć już wkrótce","tipo":""}]"""
            }
            else -> {
                """[{ "title": "Love and Passion","tipo":"amor"}, { "title": "Protection","tipo":"proteccion"}, { "title": "Luck","tipo":"suerte"}, { "title": "Fertility","tipo":"fertilidad"}, { "title": "Health and Beauty","tipo":"salud"}, { "title": "Money and Work","tipo":"dinero"}, { "title": "All spells","tipo":"todo"}, { "title": "More spells coming soon","tipo":""}]"""
            }
        }
    }

    fun getLocale(): Locale {
        // Same order and substring tests as getSpellsJson, so the spoken locale matches the
        // language of the titles. Here the code is not lowercased first. Spanish is pinned to
        // Spain, the other languages get no country, and anything else falls back to Locale.US.
        return when {
            language.contains("es") -> Locale("es", "ES")
            language.contains("pt") -> Locale("pt")
            language.contains("fr") -> Locale("fr")
            language.contains("de") -> Locale("de")
            language.contains("it") -> Locale("it")
            language.contains("pl") -> Locale("pl")
            else -> Locale.US
        }
    }

}
