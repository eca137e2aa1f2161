/*
 * Builds the main menu screen: it inflates a layout, wires eight fixed navigation tiles to one
 * listener type, shows date-driven decorations and today's moon phase image, and fills a
 * three-column grid from a JSON array of menu entries. The JSON comes from the static menuJson
 * when it holds real text, and otherwise from getMenuJson, which picks one of seven hard-coded
 * arrays by the device language. loadMenuItems turns the array into MenuItem objects, drops those
 * whose appId equals this app's own package id, and installs a new MenuAdapter on the grid. Every
 * view lookup goes through findCachedView, whose cache is emptied in onDestroyView so the next
 * onViewCreated resolves views from the new hierarchy. The public companion lambda
 * visibilityToggle is reassigned on each view creation and shows or hides the menuvie view of the
 * fragment that set it last.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MenuAdapter
import app.listeners.MenuNavigationClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import helpers.Clock
import models.MenuItem
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import phases.MoonCalculator

/**
 * Fragment for the menu screen that assumes MainActivity as its host: it casts activity to
 * MainActivity when a purchase flag is set and when building the adapter, and it reads and writes
 * MainActivity's static fields adsRemoved, isPurchased and currentTitle. Its view state lives in
 * viewCache and menuAdapter, while menuJson and visibilityToggle sit in the companion and are
 * shared by all instances. Lifecycle order matters: onCreateView inflates, onViewCreated wires
 * everything through findCachedView, and onDestroyView cancels posted work and clears the cache.
 */
class MenuFragment : Fragment() {

    /**
     * Companion members are static, so they are shared by every MenuFragment instance and keep
     * their values when a fragment or its view is recreated, for as long as the class stays loaded
     * in the process. Anything stored here therefore outlives the views it touches, which is why
     * visibilityToggle is reassigned in every onViewCreated rather than set once.
     */
    companion object {
        @JvmField var menuJson: String = ""
        /**
         * Nullable callback taking a show flag that shows or hides the menuvie view. onViewCreated
         * replaces it with a lambda bound to the current fragment every time a view is created, so
         * whoever invokes it reaches the fragment that assigned it most recently. Nothing in this
         * class sets it back to null, so it keeps pointing at that fragment after its view is
         * destroyed.
         */
        var visibilityToggle: ((Boolean) -> Unit)? = null
        /**
         * Returns a JSON array string chosen only by the default locale's language, with no I/O,
         * parsing or caching, so repeated calls just hand back the matching constant. Each of the
         * seven branches returns an array of forty-nine objects with title, image, BitlyLink and
         * appId keys, and none of them has an imglink key, so every built-in item ends up with an
         * empty imageUrl in loadMenuItems. Any language outside the six tested codes falls through
         * to the last array.
         */
        fun getMenuJson(): String {
            // Locale.getDefault() is read on every call, so a change of the default locale while
            // the app runs changes which array the next call returns. The language property holds
            // only the language part of the locale, for example "pt" for both Portugal and Brazil,
            // so regional variants of one language share a single list.
            val locale = Locale.getDefault().language
            // startsWith with ignoreCase false is case-sensitive, which works here because the
            // language code is lowercase. Branches are tested in the order es, pt, fr, de, it, pl;
            // a device set to Japanese, code "ja", matches none and gets the final array. Across
            // all seven arrays the entry at a given position carries the same image and appId
            // values, so only the displayed titles change with language, and each array keeps the
            // three entries whose appId is this app's own package id.
            return if (locale.startsWith("es", false)) {
                "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Galleta Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot Los Ángeles\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot Gitano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Tarot del Amor\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Galleta Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Lectura de Manos\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Mágico\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunidad Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Numerología\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diario\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendario Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trébol Suerte\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Herradura Suerte\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot Español\",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot Egipcio\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Jalvovia Magia Blanca\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora del Amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Adivinación Huella\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Péndulo Vidente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente Adivino\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espejo Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Vidente Gitana\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinación Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de las Brujas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Brujas\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Negro\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinación\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Diosas\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinación Rúnica\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot Hadas\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarot Trabajo\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Piedras y Atribuciones\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Jalvovia Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas Medicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ritmos Binaurales\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Sonidos Relajantes\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sueños\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nombres\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora Amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            } else if (locale.startsWith("pt", false)) {
                "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Biscoito Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola de Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot de Anjos\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot cigano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Tarot do amor\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Biscoito da Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Leitura à mão\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunidade Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diário\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendário Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trevo da Sorte\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Ferradura Sorte\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot espanhol\",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot egípcio\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Magia Branca\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora do amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divinação de dedos\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Pêndulo Vidência\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espelho Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Cigana Vidente\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinhação Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de Bruxas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Bruxas\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Preto\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinhação\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot das Deusas\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinhação Runes\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot de fada\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarô Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot de Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarô de trabalho\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Pedras Preciosas\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Feitiços Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas medicinais\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ondas Binaurais\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Sons Relaxantes\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sonhos\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nomes\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora do amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            } else if (locale.startsWith("fr", false)) {
                "[{\"title\":\"Tarot original\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, " +
                        "{\"title\":\"Biscuit chinois 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, " +
                        "{\"title\":\"Boule de cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, " +
                        "{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, " +
                        "{\"title\":\"Tarot des Anges\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, " +
                        "{\"title\":\"Tarot tzigane\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, " +
                        "{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Tarot de l'amour\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, " +
                        "{\"title\":\"Biscuit chinois\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"}, " +
                        "{\"title\":\"Lecture des paumes\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"}," +
                        "{\"title\":\"Tarot Magique\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"}," +
                        "{\"title\":\"Communauté Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"}, " +
                        "{\"title\":\"Numérologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"}, " +
                        "{\"title\":\"Horoscope du jour\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, " +
                        "{\"title\":\"Calendrier lunaire\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, " +
                        "{\"title\":\"Chiromancie 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"}," +
                        //TREBOL-HERRADURA
                        "{\"title\":\"Trèfle chanceux\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, " +
                        "{\"title\":\"Fer à cheval chanceux\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"}, " +

                        " {\"title\":\"Tarot espagnol\",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, " +
                        "{\"title\":\"Tarot égyptien\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, " +
                        "{\"title\":\"Sorts Magie Blanche\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, " +
                        "{\"title\":\"Boule de cristal\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"}, " +
                        "{\"title\":\"Calculatrice d'amour\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, " +
                        "{\"title\":\"Voyant 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, " +
                        "{\"title\":\"Divination des doigts\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, " +
                        "{\"title\":\"Pendule du voyant\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, " +
                        "{\"title\":\"Zoltar\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"}, " +
                        "{\"title\":\"Miroir magique\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, " +
                        "{\"title\":\"Voyant gitan\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"}, " +
                        "{\"title\":\"Divination runique 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"}," +
                        "{\"title\":\"Runes de Sorcières\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"}," +
                        "{\"title\":\"Sorcières du Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, " +
                        "{\"title\":\"Tarot noir\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, " +
                        "{\"title\":\"Divination I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"}," +
                        "{\"title\":\"Déesses du Tarot\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, " +
                        "{\"title\":\"Divination runique\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, " +
                        "{\"title\":\"Tarot des fées\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, " +
                        "{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, " +
                        "{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, " +
                        "{\"title\":\"Tarot du travail\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, " +
                        "{\"title\":\"Tarot de Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, " +
                        "{\"title\":\"Pierres et attributions\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, " +
                        "{\"title\":\"Sorts de magie noire\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, " +
                        "{\"title\":\"Plantes médicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, " +
                        "{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Sons relaxants\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"}," +
                        "{\"title\":\"Signification des rêves\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, " +
                        "{\"title\":\"Signification des noms\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, " +
                        "{\"title\":\"Calculatrice d'amour\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            } else if (locale.startsWith("de", false)) {
                "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, " +
                        "{\"title\":\"3D Glückskeks\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, " +
                        "{\"title\":\"3D-Kristallkugel\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, " +
                        "{\"title\":\"3D-Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, " +
                        "{\"title\":\"Engel Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, " +
                        "{\"title\":\"Zigeuner-Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, " +
                        "{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Liebes-Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, " +
                        "{\"title\":\"Glückskeks\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"}, " +
                        "{\"title\":\"Handlesen\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"}," +
                        "{\"title\":\"Magisches Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"}," +
                        "{\"title\":\"Wicca-Gemeinschaft\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Numerologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"}, " +
                        "{\"title\":\"Tageshoroskop\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, " +
                        "{\"title\":\"Mondkalender\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, " +
                        "{\"title\":\"3D-Handlesen\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"}," +
                        //TREBOL-HERRADURA
                        "{\"title\":\"Glücksklee\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, " +
                        "{\"title\":\"Hufeisen\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"}, " +

                        " {\"title\":\"Tarot Spanisch \",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, " +
                        "{\"title\":\"Ägyptisches Tarot\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, " +
                        "{\"title\":\"Weißmagische Zaubersprüche\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, " +
                        "{\"title\":\"Kristallkugel\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"}, " +
                        "{\"title\":\"Liebes-Rechner\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, " +
                        "{\"title\":\"Tarot-Leser\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, " +
                        "{\"title\":\"Wahrsagerei Fingerabdruck\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, " +
                        "{\"title\":\"Seher Pendel\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, " +
                        "{\"title\":\"Wahrsagerin\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"}, " +
                        "{\"title\":\"Magischer Spiegel\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, " +
                        "{\"title\":\"Zigeuner-Wahrsagerin\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"}, " +
                        "{\"title\":\"3D Runen Weissagung\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"}," +
                        "{\"title\":\"Hexen Runen\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"}," +
                        "{\"title\":\"Hexen Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, " +
                        "{\"title\":\"Schwarzes Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}," +
                        "{\"title\":\"I Ching Weissagung\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"}, " +
                        "{\"title\":\"Tarot Göttinnen\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, " +
                        "{\"title\":\"Runen Weissagung\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, " +
                        "{\"title\":\"Feen-Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, " +
                        "{\"title\":\"Feng-Shui-Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, " +
                        "{\"title\":\"Lenormand-Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, " +
                        "{\"title\":\"Karriere-Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, " +
                        "{\"title\":\"Rider Waite-Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, " +
                        "{\"title\":\"Edelsteine\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, " +
                        "{\"title\":\"Schwarzmagische Zaubersprüche\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, " +
                        "{\"title\":\"Arzneipflanzen\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, " +
                        "{\"title\":\"Binaurale Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Entspannende Klänge\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"}," +
                        "{\"title\":\"Bedeutung der Träume\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, " +
                        "{\"title\":\"Bedeutung der Namen\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, " +
                        "{\"title\":\"Liebes-Rechner\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            } else if (locale.startsWith("it", false)) {
                "[{\"title\":\"Tarocchi\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, " +
                        "{\"title\":\"biscotto della fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, " +
                        "{\"title\":\"sfera di cristallo 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, " +
                        "{\"title\":\"Tarocchi 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, " +
                        "{\"title\":\"Tarocchi degli angeli\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, " +
                        "{\"title\":\"Tarocchi zingari\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, " +
                        "{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Tarocchi dell'amore\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, " +
                        "{\"title\":\"Biscotto della fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"}, " +
                        "{\"title\":\"Lettura della mano\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"}," +
                        "{\"title\":\"Tarocchi magici\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"}," +
                        "{\"title\":\"Comunità Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"}, " +
                        "{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"}, " +
                        "{\"title\":\"Oroscopo quotidiano\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, " +
                        "{\"title\":\"Calendario lunare\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, " +
                        "{\"title\":\"Chiromanzia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"}," +
                        //TREBOL-HERRADURA
                        "{\"title\":\"Trifoglio fortunato\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, " +
                        "{\"title\":\"Ferro di cavallo\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"}, " +

                        " {\"title\":\"Tarocchi spagnoli \",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, " +
                        "{\"title\":\"Tarocchi egiziani\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, " +
                        "{\"title\":\"Incantesimi di magia bianca\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, " +
                        "{\"title\":\"Sfera di cristallo\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"}, " +
                        "{\"title\":\"Calcolatrice dell'amore\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, " +
                        "{\"title\":\"Lettore di tarocchi\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, " +
                        "{\"title\":\"Impronta divinatoria\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, " +
                        "{\"title\":\"Pendolo del veggente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, " +
                        "{\"title\":\"Cartomante\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"}, " +
                        "{\"title\":\"Specchio magico\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, " +
                        "{\"title\":\"Chiromante zingaro\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"}, " +
                        "{\"title\":\"Divinazione runica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"}," +
                        "{\"title\":\"Rune delle streghe\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"}," +
                        "{\"title\":\"Tarocchi delle streghe\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, " +
                        "{\"title\":\"Tarocchi neri\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, " +
                        "{\"title\":\"Divinazione I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"}," +
                        "{\"title\":\"Tarocchi Dee\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, " +
                        "{\"title\":\"Rune divinazione\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, " +
                        "{\"title\":\"Fata Tarocchi\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, " +
                        "{\"title\":\"Tarocchi Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, " +
                        "{\"title\":\"Tarocchi Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, " +
                        "{\"title\":\"Tarocchi della carriera\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, " +
                        "{\"title\":\"Tarocchi Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, " +
                        "{\"title\":\"Pietre preziose\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, " +
                        "{\"title\":\"Incantesimi di magia nera\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, " +
                        "{\"title\":\"Piante medicinali\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, " +
                        "{\"title\":\"Battiti binaurali\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Suoni rilassanti\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"}," +
                        "{\"title\":\"Significato dei sogni\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, " +
                        "{\"title\":\"Significato dei nomi\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, " +
                        "{\"title\":\"Calcolatrice dell'amore\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            } else if (locale.startsWith("pl", false)) {
                "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, " +
                        "{\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, " +
                        "{\"title\":\"Kryształowa kula 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, " +
                        "{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, " +
                        "{\"title\":\"Anioły Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, " +
                        "{\"title\":\"Cygański Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, " +
                        "{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Tarot Miłości\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, " +
                        "{\"title\":\"Ciasteczko z wróżbą\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"}, " +
                        "{\"title\":\"Czytanie z ręki\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"}," +
                        "{\"title\":\"Magiczny Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"}," +
                        "{\"title\":\"Wspólnota Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"}, " +
                        "{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"}, " +
                        "{\"title\":\"Horoskop dzienny\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"}, " +
                        "{\"title\":\"Kalendarz księżycowy\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, " +
                        "{\"title\":\"Palmistyka 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"}," +
                        //TREBOL-HERRADURA
                        "{\"title\":\"Szczęśliwa Koniczynka\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, " +
                        "{\"title\":\"Szczęśliwa podkowa\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"}, " +

                        " {\"title\":\"Hiszpańska talia tarota\",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, " +
                        "{\"title\":\"Tarot egipski\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, " +
                        "{\"title\":\"Zaklęcia Białej Magii\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, " +
                        "{\"title\":\"Kryształowa Kula\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"}, " +
                        "{\"title\":\"Kalkulator miłości\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, " +
                        "{\"title\":\"Czytnik tarota\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, " +
                        "{\"title\":\"Wróżenie odcisk palca\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, " +
                        "{\"title\":\"Wahadło jasnowidza\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, " +
                        "{\"title\":\"Wróżbita\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"}, " +
                        "{\"title\":\"Magiczne lustro\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, " +
                        "{\"title\":\"Cygański wróżbita\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"}, " +
                        "{\"title\":\"Wróżenie z run 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"}," +
                        "{\"title\":\"Runy czarownic\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"}," +
                        "{\"title\":\"Czarownice Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, " +
                        "{\"title\":\"Czarny Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, " +
                        "{\"title\":\"Wróżenie z I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"}," +
                        "{\"title\":\"Tarot Boginie\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, " +
                        "{\"title\":\"Runy Wróżenie\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, " +
                        "{\"title\":\"Wróżka Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, " +
                        "{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, " +
                        "{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, " +
                        "{\"title\":\"Tarot kariery\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, " +
                        "{\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, " +
                        "{\"title\":\"Kamienie szlachetne\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, " +
                        "{\"title\":\"Zaklęcia Czarnej Magii\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, " +
                        "{\"title\":\"Rośliny lecznicze\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, " +
                        "{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"}," +
                        "{\"title\":\"Dźwięki relaksujące\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"}," +
                        "{\"title\":\"Znaczenie snów\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, " +
                        "{\"title\":\"Znaczenie imion\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, " +
                        "{\"title\":\"Kalkulator miłości\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            } else {
                "[{\"title\":\"Original Tarot\",\"image\":\"original\",\"BitlyLink\":\"https://go.example/link01\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://go.example/link02\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"3D Crystal Ball\",\"image\":\"bola\",\"BitlyLink\":\"https://go.example/link03\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"3D Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"https://go.example/link04\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot of Angels\",\"image\":\"tarotangeles\",\"BitlyLink\":\"https://go.example/link05\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Gypsy Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"https://go.example/link06\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://go.example/link07\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Love Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"https://go.example/link08\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Fortune Cookie\",\"image\":\"galleta\",\"BitlyLink\":\"https://go.example/link09\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Hand Reading\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://go.example/link10\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://go.example/link11\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Wicca Community\",\"image\":\"community\",\"BitlyLink\":\"https://go.example/link12\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Numerology\",\"image\":\"numerologia\",\"BitlyLink\":\"https://go.example/link13\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Daily Horoscope\",\"image\":\"horoscopo\",\"BitlyLink\":\"https://go.example/link14\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Moon Calendar\",\"image\":\"lunar\",\"BitlyLink\":\"https://go.example/link15\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"3D Palmistry\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://go.example/link16\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Lucky Clover\",\"image\":\"trebol\",\"BitlyLink\":\"https://go.example/link17\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Lucky Horseshoe\",\"image\":\"herradura\",\"BitlyLink\":\"https://go.example/link18\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Spanish Tarot\",\"image\":\"espanol\",\"BitlyLink\":\"https://go.example/link19\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Egyptian Tarot\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://go.example/link20\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"White Magic Spells\",\"image\":\"jalvovia\",\"BitlyLink\":\"https://go.example/link21\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Crystal Ball\",\"image\":\"destino\",\"BitlyLink\":\"https://go.example/link22\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Love Calculator\",\"image\":\"lovenew\",\"BitlyLink\":\"https://go.example/link23\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarot reader\",\"image\":\"tarotista\",\"BitlyLink\":\"https://go.example/link24\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divination Fingerprint\",\"image\":\"huellas\",\"BitlyLink\":\"https://go.example/link25\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Seer Pendulum\",\"image\":\"pendulo\",\"BitlyLink\":\"https://go.example/link26\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Fortune Teller\",\"image\":\"zoltar\",\"BitlyLink\":\"https://go.example/link27\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Magic Mirror\",\"image\":\"espejo\",\"BitlyLink\":\"https://go.example/link28\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Gypsy Fortune Teller\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://go.example/link29\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"3D Runic Divination\",\"image\":\"runas3d\",\"BitlyLink\":\"https://go.example/link30\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Witches Runes\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://go.example/link31\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Witches Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://go.example/link32\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Black Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://go.example/link33\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Divination\",\"image\":\"iching\",\"BitlyLink\":\"https://go.example/link34\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Goddesses\",\"image\":\"diosas\",\"BitlyLink\":\"https://go.example/link35\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Runes Divination\",\"image\":\"rune\",\"BitlyLink\":\"https://go.example/link36\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Fairy Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://go.example/link37\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Feng Shui Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://go.example/link38\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Lenormand Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://go.example/link39\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Career Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"https://go.example/link40\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://go.example/link41\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Crystal Gemstones\",\"image\":\"gemas\",\"BitlyLink\":\"https://go.example/link42\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Black Magic Spells\",\"image\":\"magianegra\",\"BitlyLink\":\"https://go.example/link43\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Medicinal Plants\",\"image\":\"plantas\",\"BitlyLink\":\"https://go.example/link44\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://go.example/link45\",\"appId\":\"jalvovia.wicca.calendariowicca\"},{\"title\":\"Relaxing Sounds\",\"image\":\"relax\",\"BitlyLink\":\"https://go.example/link46\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Meaning of dreams\",\"image\":\"suenos\",\"BitlyLink\":\"https://go.example/link47\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Meaning of Names\",\"image\":\"nombres\",\"BitlyLink\":\"https://go.example/link48\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Love Calculator\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"https://go.example/link49\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
            }
        }
    }

    /**
     * Maps a view id to the View found under this fragment's root view. It is filled lazily by
     * findCachedView and only with successful lookups, never with null. onDestroyView empties it,
     * because a View cached from a destroyed hierarchy would otherwise be returned for the same id
     * after the view is recreated, and changes made to it would not show on screen.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Adapter currently installed on the grid. loadMenuItems replaces it with a fresh MenuAdapter
     * on every successful run; it becomes null when loadMenuItems runs while the fragment has no
     * context, and stays at its previous value when loading throws before the assignment.
     */
    private var menuAdapter: MenuAdapter? = null

    /**
     * Handler bound to the main looper whose pending callbacks and messages are all removed in
     * onPause, so any work posted to it does not run after the fragment has been paused.
     */
    private val pauseHandler = Handler(Looper.getMainLooper())
    /**
     * Handler bound to the main looper that carries the menu-loading runnable posted from the
     * background thread in onViewCreated. onDestroyView removes everything still queued on it, so
     * that runnable does not run after the view it would fill has been destroyed.
     */
    private val destroyHandler = Handler(Looper.getMainLooper())

    /**
     * Only inflates the layout; all wiring is done in onViewCreated, because only then is the
     * fragment's view set and findCachedView able to resolve ids.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is used here only to supply layout parameters for the
        // inflated root.
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    /**
     * Runs once for every created view, so after an onDestroyView and onCreateView cycle it runs
     * again and sets listeners, animations, decorations, the moon image and the grid adapter
     * afresh on the new views. Order matters in a few places: visibilityToggle is assigned before
     * it is invoked, festividad and christmaslights are hidden before the December check can show
     * them, and the grid's layout manager is set before loadMenuItems installs an adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base implementation runs first, before any view in the new hierarchy is touched.
        super.onViewCreated(view, savedInstanceState)

        // The lambda reaches menuvie through findCachedView of this instance, so it acts on this
        // fragment's current view. Tracing the two branches: with show true and
        // MainActivity.adsRemoved already true, menuvie becomes visible; in every other case,
        // including any call with show false, the flag is set to true and menuvie is hidden.
        visibilityToggle = { show ->
            if (MainActivity.adsRemoved && show) {
                // The visible branch needs both conditions, the shared flag and the caller's
                // request. The !! turns a missing menuvie view, or a call made while this fragment
                // has no view, into a NullPointerException at this point.
                findCachedView(R.id.menuvie)!!.visibility = View.VISIBLE
            } else {
                // Every call that misses the visible branch writes true into the shared
                // MainActivity.adsRemoved before hiding. Worked case: with the flag false, a first
                // call with show true takes this branch and hides menuvie, and a second identical
                // call then finds the flag true and shows it.
                MainActivity.adsRemoved = true
                // GONE removes menuvie from layout entirely, so its siblings take up the space it
                // occupied, unlike INVISIBLE, which would keep the space.
                findCachedView(R.id.menuvie)!!.visibility = View.GONE
            }
        }

        // Applies the toggle once with show true as soon as it is assigned; the outcome depends on
        // MainActivity.adsRemoved at this moment, as traced at the assignment above.
        visibilityToggle?.invoke(true)

        // The cast to MainActivity throws ClassCastException if the fragment is hosted by another
        // activity, but it is evaluated only when MainActivity.isPurchased is true.
        if (MainActivity.isPurchased) {
            (activity as MainActivity).showRatingPrompt()
        }

        // requireContext() throws IllegalStateException when the fragment is not attached; during
        // onViewCreated it is attached, so the animation defined in R.anim.giro loads.
        val spinAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.giro)
        // The animation starts at once on rotativeicon and nothing in this class cancels it. The
        // !! makes a layout without that id fail here rather than silently skip the animation.
        findCachedView(R.id.rotativeicon)!!.startAnimation(spinAnimation)

        (findCachedView(R.id.menuitemsRes) as RecyclerView).setHasFixedSize(true)
        (findCachedView(R.id.menuitemsRes) as RecyclerView).layoutManager =
            GridLayoutManager(context, 3)

        // Eight tiles each get a MenuNavigationClickListener built from this fragment and a
        // distinct index from 0 to 7, assigned in the order of these lines. The index is the only
        // value that tells the listeners apart, so moving an index to another line changes what
        // that tile passes on when clicked. Each lookup uses !!, so a layout missing any of these
        // ids throws before the rest of the screen is set up.
        findCachedView(R.id.moonitem)!!.setOnClickListener(MenuNavigationClickListener(this, 0))
        findCachedView(R.id.diaria)!!.setOnClickListener(MenuNavigationClickListener(this, 1))
        findCachedView(R.id.meditation)!!.setOnClickListener(MenuNavigationClickListener(this, 2))
        findCachedView(R.id.conjuros)!!.setOnClickListener(MenuNavigationClickListener(this, 3))
        findCachedView(R.id.piedras)!!.setOnClickListener(MenuNavigationClickListener(this, 4))
        findCachedView(R.id.libro)!!.setOnClickListener(MenuNavigationClickListener(this, 5))
        findCachedView(R.id.calendar)!!.setOnClickListener(MenuNavigationClickListener(this, 6))
        // wiccabtn closes the run with index 7; all eight listeners hold a reference to this
        // fragment for as long as their views live.
        findCachedView(R.id.wiccabtn)!!.setOnClickListener(MenuNavigationClickListener(this, 7))

        // Both decorations start hidden on every view creation, so outside the December window
        // they stay hidden regardless of their visibility in the layout file.
        findCachedView(R.id.festividad)!!.visibility = View.GONE
        findCachedView(R.id.christmaslights)!!.visibility = View.GONE

        // Calendar.getInstance() uses the default time zone, and its time is then replaced by
        // Clock.now(), so the day and month read below are those of Clock's instant as seen in the
        // device's zone.
        val currentTime = Calendar.getInstance().apply { time = Clock.now() }
        // DAY_OF_MONTH is one-based, from 1 to at most 31, so it is compared directly with
        // calendar dates below.
        val cDayOfMonth = currentTime.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, January 0 through December 11, so adding 1 gives the usual
        // 1 to 12. For December 8 the calendar returns 11 and 8, giving cMonth 12 and cDayOfMonth
        // 8, which passes the test below; December 7 gives 7 and fails it.
        val cMonth = currentTime.get(Calendar.MONTH) + 1

        // Christmas decoration from December 8th on
        if (cMonth == 12 && cDayOfMonth > 7) {
            // The window runs through December 31; on January 1 cMonth is 1 and both decorations
            // stay hidden from the reset above.
            val lightsAnimation = AnimationUtils.loadAnimation(context, R.anim.christmaslights)
            // The lights animation is attached only to christmaslights; festividad is made visible
            // below but not animated.
            findCachedView(R.id.christmaslights)!!.startAnimation(lightsAnimation)

            // These two assignments undo the GONE applied to both views at the top of this
            // section.
            findCachedView(R.id.festividad)!!.visibility = View.VISIBLE
            findCachedView(R.id.christmaslights)!!.visibility = View.VISIBLE
        }

        // Sabbat days of the Wheel of the Year
        if ((cMonth == 12 && cDayOfMonth == 21) || (cMonth == 2 && cDayOfMonth == 1) ||
            (cMonth == 3 && cDayOfMonth == 21) || (cMonth == 5 && cDayOfMonth == 1) ||
            (cMonth == 6 && cDayOfMonth == 21) || (cMonth == 8 && cDayOfMonth == 1) ||
            (cMonth == 9 && cDayOfMonth == 21) || (cMonth == 10 && cDayOfMonth == 31)) {
            // Eight fixed month and day pairs are tested, the same every year and not computed
            // from any astronomical data. December 21 also lies inside the December window checked
            // above, so on that date both the Christmas views and fest are shown.
            findCachedView(R.id.fest)!!.visibility = View.VISIBLE
            // The floating animation is loaded afresh on each view creation, which happens only on
            // one of the eight listed dates.
            val floatAnimation = AnimationUtils.loadAnimation(context, R.anim.floating_anim)
            // Started after fest has been made visible in the step above, on the same view.
            findCachedView(R.id.fest)!!.startAnimation(floatAnimation)
        } else {
            // Any other date hides fest explicitly, so whatever visibility the layout gives it has
            // no effect.
            findCachedView(R.id.fest)!!.visibility = View.GONE
        }

        MoonCalculator()
        // The drawable name is "moon" followed by the phase value MoonCalculator.phaseOf returns
        // for Clock.now(); if the phase were 5 the name would be "moon5". getIdentifier looks the
        // name up among this app's drawables, using the package name from applicationInfo, and
        // returns 0 when no drawable of that name exists.
        val resID = resources.getIdentifier(
            "moon" + MoonCalculator.phaseOf(Clock.now()).phase,
            "drawable",
            requireContext().applicationInfo.packageName
        )
        // Glide loads the resource id into the moon1 view; override(200, 200) sets the target size
        // to 200 by 200 pixels instead of the view's measured size. Glide.with(requireContext())
        // ties the request to the lifecycle of that context.
        Glide.with(requireContext()).load(resID)
            .apply(RequestOptions().override(200, 200))
            .into(findCachedView(R.id.moon1) as ImageView)

        // The empty-string case defers loading to a posted runnable; any other value is passed to
        // loadMenuItems at once, with the exact text "error" swapped for getMenuJson and all other
        // text parsed as given.
        if (menuJson == "") {
            // The background thread does no parsing or object building; it only posts a runnable
            // to destroyHandler, so getMenuJson and loadMenuItems both run later on the main
            // thread, after onViewCreated has returned and the view has had a chance to lay out.
            val thread = Thread {
                // Posting through destroyHandler is what lets onDestroyView cancel this work: if
                // the view is destroyed before the message is handled,
                // removeCallbacksAndMessages(null) drops it and the grid is never filled for that
                // dead view.
                destroyHandler.post { loadMenuItems(getMenuJson()) }
            }
            // The thread is not kept in a field; it ends right after the post, and no result is
            // passed back other than the queued runnable.
            thread.start()
        } else loadMenuItems(if (menuJson == "" || menuJson == "error") getMenuJson() else menuJson)
    }

    /**
     * Parses json into MenuItem objects and installs a new MenuAdapter on the grid, replacing any
     * earlier adapter. It is public, so a later call with other JSON replaces the list. The try
     * covers the whole body, so malformed JSON, a missing required key, a missing grid view or a
     * host that is not MainActivity all end the call silently, with the earlier adapter, if any,
     * left in place.
     */
    fun loadMenuItems(json: String) {
        // Entries are collected into a local list and handed to the adapter only at the end, so a
        // failure on entry 10 discards entries 0 to 9 as well and nothing partial reaches the
        // screen.
        try {
            // A new list on every call, so items from an earlier call never mix with this one's.
            val menuItems = ArrayList<MenuItem>()
            // The JSONArray constructor throws JSONException for text that is not an array, such
            // as the word "error" or a single JSON object, which sends control to the catch below.
            val menu = JSONArray(json)
            val size = menu.length()
            // The range 0..size - 1 is empty when size is 0, so an empty array yields an adapter
            // with no items rather than an exception.
            for (i in 0..size - 1) {
                // A new MenuItem per entry, filled from the object at index i below.
                val menuItem = MenuItem()
                // getString throws JSONException when the key is missing or null, so title, image,
                // BitlyLink and appId are required in every entry; one entry lacking any of them
                // aborts the whole load. Numeric or boolean values are returned as their text
                // form.
                val title = menu.getJSONObject(i).getString("title")
                val image = menu.getJSONObject(i).getString("image")
                val bitlyLink = menu.getJSONObject(i).getString("BitlyLink")
                val appId = menu.getJSONObject(i).getString("appId")
                // imglink is the only optional key: the catch turns its absence, or any other
                // failure reading it, into an empty string instead of aborting. None of the
                // getMenuJson arrays carry this key, so built-in items always get an empty
                // imageUrl.
                val imageLink = try {
                    menu.getJSONObject(i).getString("imglink")
                } catch (e: Exception) {
                    ""
                }
                // The JSON keys map onto MenuItem fields as title to title, image to imageName,
                // BitlyLink to url, appId to packageName and imglink to imageUrl.
                menuItem.title=title
                menuItem.imageName=image
                menuItem.url=bitlyLink
                menuItem.packageName=appId
                // After this assignment the entry is kept only when appId differs, by exact
                // case-sensitive string comparison, from this app's package id. In each built-in
                // array three of the forty-nine entries carry that id, so forty-six items reach
                // the adapter.
                menuItem.imageUrl=imageLink
                // Entries pointing to this app itself are not listed
                if (appId!="jalvovia.wicca.calendariowicca")menuItems.add(menuItem)
            }
            // When the fragment has no context the let block is skipped and menuAdapter becomes
            // null, which then clears the grid's adapter. The cast activity as MainActivity throws
            // when activity is null or another type, and that exception ends the load through the
            // catch.
            menuAdapter = context?.let {
                // The adapter receives the context, the MainActivity host and the filtered list
                // built above.
                MenuAdapter(it, activity as MainActivity, menuItems)
            }
            // Casting a null result to RecyclerView throws, so calling this while the fragment has
            // no view ends the load in the catch instead of returning normally.
            val recyclerView = findCachedView(R.id.menuitemsRes) as RecyclerView
            // The grid uses the three-column GridLayoutManager set in onViewCreated, so the
            // forty-six built-in items fill fifteen full rows of three and a sixteenth row holding
            // one item.
            recyclerView.adapter = menuAdapter
            // The safe call does nothing when no adapter was created; otherwise the RecyclerView
            // rebinds its rows from the new list.
            menuAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            // Returns without logging or rethrowing, so callers cannot tell a failed load from a
            // successful one; the screen just shows whatever adapter the grid already had.
            return
        }
    }


    /**
     * Cleanup runs after the base class has torn down the view, and the fragment instance itself
     * may stay alive, for example on the back stack, and later get a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message on destroyHandler, including the
        // menu-loading runnable posted in onViewCreated, so it cannot run against the destroyed
        // view.
        destroyHandler.removeCallbacksAndMessages(null)
        // Clearing the cache drops references to the old views; the next onViewCreated repopulates
        // it from the new hierarchy, so ids resolve to views that are actually on screen.
        viewCache.clear()
    }

    /**
     * Returns the view with the given id under this fragment's root, caching hits. The result is
     * null when the fragment currently has no view or the layout has no such id, and callers using
     * !! throw in those cases.
     */
    fun findCachedView(id: Int): View? {
        // getOrPut is inline, so the return null inside the lambda returns from findCachedView
        // itself before anything is stored; a failed lookup is retried on the next call instead of
        // being cached as null. For example, a call made before onCreateView returns null and
        // leaves the map empty, and the same call after onViewCreated finds and caches the view.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }
    /**
     * Marks the menu as the current screen each time the fragment resumes, including when
     * returning to it from another screen.
     */
    override fun onResume() {
        super.onResume()
        // Writes the shared static MainActivity.currentTitle, which other code can read; onPause
        // resets it, so the value is "menu" only between this resume and the next pause.
        MainActivity.currentTitle = "menu"
    }
    /**
     * Runs before the fragment leaves the foreground, mirroring onResume.
     */
    override fun onPause() {
        super.onPause()
        // Removes every callback and message still queued on pauseHandler, so none of it runs
        // while the fragment is paused.
        pauseHandler.removeCallbacksAndMessages(null)
        // Clears the shared title, so after this pause it no longer reads "menu" until onResume
        // runs again.
        MainActivity.currentTitle = ""
    }

}
