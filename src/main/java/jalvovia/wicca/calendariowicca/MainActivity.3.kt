package jalvovia.wicca.calendariowicca

import android.speech.tts.TextToSpeech
import app.tasks.ActionBarActivity
import java.util.Locale

/**
 * The activity registers itself as the TextToSpeech init listener, so TextToSpeech callbacks for
 * this screen arrive here.
 */
class MainActivity : TextToSpeech.OnInitListener, ActionBarActivity() {

    /**
     * Starts at 0, so any index-based use begins at the first element until something sets it.
     */
    var currentIndex2 = 0

    // Language code that selects the spell list shown to the user
    private val language: String = Locale.getDefault().language

    // Returns the spell list as JSON for the current language; English is the fallback.
    // The "description" and "tipo" keys are the same in every language.
    fun getLocalizedSpells(): String {
        // The branches are checked top to bottom and the first match wins, so the order of the
        // language tests decides which list is returned if a code matches more than one. A code
        // that matches none of them gets the English list in the else branch.
        return when {
            // This is a substring test on the language code, not an equality test, so any code
            // containing "es" selects the Spanish list. For example, a default locale of es_MX
            // gives the language "es", which matches here. The code is lowercased with the default
            // locale before the test, and it was read once when the activity was created, so a
            // locale change at run time is only seen by a new instance. Each branch returns a JSON
            // array of objects with "title", "description" and "tipo". Only "title" is translated.
            // The "description" key values and the "tipo" category values are the same across
            // languages, so anything that looks entries up by those keys works in every language.
            language.lowercase(Locale.getDefault()).contains("es") -> {
                "[{ \"title\": \"Hechizo Para La Buena Fortuna\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Conjuro Para Ahuyentar La Mala Suerte\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Conjuro Para La Buena Suerte\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Conjuro Contra La Mala Suerte En El Amor\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Hechizo Con Tulipanes\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Con Vela Y Musgo\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarrar A Un Hombre Con Dinero\", \"description\": \"sueno8\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"El Polvo Del Amor\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualizar Mentalmente A Tu Futuro Esposo\", \"description\": \"sueno11\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarre Para Siempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarre Con Baño\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Busque\", \"description\": \"sueno14\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Del Imán\", \"description\": \"sueno15\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Llame\", \"description\": \"sueno16\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Solo Piense En Mí\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo De La Obsesión\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Te Extrañe\", \"description\": \"sueno19\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Sienta Amor\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Calmar El Odio De Un Hombre\", \"description\": \"sueno22\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Enamorar A Una Mujer Con Cabello\", \"description\": \"sueno23\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Enamorar A Mujer Con Cinta Roja\", \"description\": \"sueno24\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amor Incondicional De Mujer\", \"description\": \"sueno25\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Recuperar A Tu Ex Con Moneda\", \"description\": \"sueno26\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Recuperar A Tu Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Volver Con Tu Ex Rápido\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo De Reconciliación Lunar\", \"description\": \"sueno29\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Atraer El Dinero Rápidamente\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Atraer Y Duplicar El Dinero\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Del Dinero En Luna Llena\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo De Dinero Con Nudo\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Del Dinero Con Vela Verde\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Encontrar Trabajo Con Velas\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Conseguir Un Ascenso En Tu Puesto De Trabajo\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Conseguir O Asegurar Trabajo\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo De Atraer Dinero Con Canela\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Ruda Para El Dinero\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        "{ \"title\": \"Buena Suerte En El Trabajo Con Aceite\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Acabar Con El Mal De Ojo\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Evitar Los Males De Ojo Con Pulsera\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Evitar Mal De Ojo Con Collar\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Evitar Mal De Ojo Con Llave En Maceta\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Evitar Mal De Ojo Con Limón Con Clavos\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Para La Protección\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Para La Suerte\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Limpieza Espiritual Con Albahaca\", \"description\": \"sueno52\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo De Protección Con Caja\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Saquitos De Protección Con Hierbas\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo De Protección Contra Espíritus Dañinos\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Protegerse De La Envidia Con Ajo\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ritual De Canela Contra La Envidia\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Incienso\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Lavanda\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Aceite\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Piedra Ojo De Tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Envidias Con Un Frasco\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo Contra La Gente Mala\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo Contra Espíritus Malignos\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Hechizo De Amor Con Jarra De Miel\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Liberar El Pasado\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Atraer El Dinero En Juegos De Azar\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Hechizo Contra Las Adicciones\", \"description\": \"sueno68\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Curar A Un Ser Querido\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo Para Descansar\", \"description\": \"sueno70\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Atraer Ventas A Negocio\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Para Cumplir Un Deseo\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Hechizo Para Alejar Persona Tóxica\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar Un Amarre\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Proteger A Un Amigo\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Atraer Dinero Con Botella\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Hechizo Para Que Te Vean Bello/a\", \"description\": \"sueno78\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo Para Hacer Crecer El Cabello\", \"description\": \"sueno79\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Hechizo De Fertilidad\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Hechizo Para Quedar Embarazada\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Hechizo De Embarazo Fácil\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Bolsita De Fertilidad\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            // Portuguese list. It keeps the same order of description keys as the Spanish list, so
            // an entry's position in the array corresponds to the same spell across these lists.
            language.lowercase(Locale.getDefault()).contains("pt") -> {
                "[{ \"title\": \"Feitiço da Boa Fortuna\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço para afastar a má sorte\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Feitiço da Boa Sorte\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Feitiço Contra a Má Sorte no Amor\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Feitiço com Túlipas\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço com Vela e Musgo\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarrar um homem com dinheiro\", \"description\": \"sueno8\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"A Poeira do Amor\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Visualize Mentalmente o Seu Futuro Cônjuge\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Empate para sempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Empate com banho\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para o fazer vir até mim\", \"description\": \"sueno14\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço do íman\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Feitiço para fazer alguém chamar-me\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Feitiço para o fazer pensar apenas em mim\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço de Obsessão\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para fazer alguém sentir a sua falta\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Feitiço Para Fazer Alguém Sentir Amor\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Acalmar o ódio de um homem\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Soletrar com o cabelo para fazer uma mulher apaixonar-se\", \"description\": \"sueno23\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Fazer uma mulher apaixonar-se por uma fita vermelha\", \"description\": \"sueno24\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amor Incondicional de uma Mulher\", \"description\": \"sueno25\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço com Moeda para ter o seu ex de volta\", \"description\": \"sueno26\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para ter o seu ex de volta\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Recupere rapidamente o seu ex\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço de Reconciliação Lunar\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Atrair dinheiro rapidamente\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Atrair e duplicar o dinheiro\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço do dinheiro numa lua cheia\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Feitiço do dinheiro com nó\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Feitiço do Dinheiro com Vela Verde\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Encontrar um trabalho com velas\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Receba uma promoção no seu emprego\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Obter ou assegurar um emprego\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço do dinheiro com canela\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Ruda por dinheiro\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Boa Sorte no Trabalho com Petróleo\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Acabar com o Olho Maligno\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Evitar o Olho Maligno com Pulseira\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitar Olho Maligno com Colar\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitar o Olho Maligno com Chave na Pote\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitar olho maligno com limão com pregos\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Para Protecção\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ruda Por Sorte\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Limpeza Espiritual com Manjericão\", \"description\": \"sueno52\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço de Protecção com Caixa\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Feitiços de Protecção com Ervas\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Feitiço de Protecção Contra os Espíritos Nocivos\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protecção contra a inveja com alho\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Ritual da canela contra a inveja\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com o incenso\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com lavanda\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com o petróleo\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com a Pedra do Olho de Tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminar a inveja com um frasco\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Feitiço Contra Pessoas Más\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Feitiço Contra os Espíritos Maléficos\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Feitiço por amor com um frasco de mel\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Feitiço para libertar o passado\", \"description\": \"sueno66\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço para Atrair Dinheiro em Jogos de Acaso\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Feitiço Contra Vícios\", \"description\": \"sueno68\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Curar um ente querido\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço para descansar\", \"description\": \"sueno70\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Atrair vendas comerciais\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço para Cumprir um Desejo\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Feitiço para afastar uma pessoa tóxica\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Retirar um laço\", \"description\": \"sueno74\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Proteger um amigo\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Atrair dinheiro com garrafa\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Feitiço para lhe dar um aspecto bonito\", \"description\": \"sueno78\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço para fazer crescer o seu cabelo\", \"description\": \"sueno79\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Feitiço de Fertilidade\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Feitiço para ficar grávida\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}, " +
                        "{ \"title\": \"Feitiço de Gravidez Fácil\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Feitiço de Fertilidade\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"}]"
            }
            // French list. Some titles here are not in French, but the description keys and tipo
            // values still match the other languages. Only the title text changes what the user
            // sees.
            language.lowercase(Locale.getDefault()).contains("fr") -> {
                "[{ \"title\": \"Sort de bonne fortune\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Sort pour éloigner la malchance\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Sort de bonne chance\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Conjuro Contra La Mala Suerte En El Amor (Sortilège contre la malchance en amour)\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Sortir avec des tulipes\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Sortilège avec bougie et mousse\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Sort Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"La poussière de l'amour\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"La poussière de l'amour\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualiser mentalement votre futur mari\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Amarre Para Siempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Amarre Con Baño\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Busca\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Hechizo Del Imán\", \"description\": \"sueno15\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Hechizo Para Que Me Llame\", \"description\": \"sueno16\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Un sort pour qu'il ne pense qu'à moi\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Spell of Obsession\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Un sort pour que tu me manques\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Un sort pour vous faire sentir l'amour\", \"description\": \"sueno20\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Calmer la haine d'un homme\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Sort pour faire tomber une femme amoureuse de ses cheveux\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Sort d'Amour pour une Femme avec Ruban Rouge\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"L'amour inconditionnel pour une femme\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Hechizo Para Recuperar A Tu Ex Con Coin\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Hechizo Para Recuperar A Tu Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Récupérer son ex rapidement\", \"description\": \"sueno28\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Sort pour récupérer son ex\", \"description\": \"sueno29\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Attirer de l'argent rapidement\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Attirez et doublez l'argent\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Sort d'argent à la pleine lune\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Sort d'argent avec noeud\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Sort d'argent avec bougie verte\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Trouver un emploi avec des bougies\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Obtenir une promotion dans votre emploi\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Obtenir ou conserver un emploi\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Sort d'argent avec la cannelle\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda pour l'argent\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Bonne chance au travail avec l'huile\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Mettre fin au mauvais œil\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Éviter le mauvais œil avec un bracelet\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éviter le mauvais œil avec un collier\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éviter le mauvais œil avec la clé dans le pot\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éviter le mauvais œil avec du citron et des clous de girofle\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Rue pour la protection\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda pour la chance\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Nettoyage spirituel avec le basilic\", \"description\": \"sueno52\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Sort de protection avec boîte\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Sorts de protection avec des herbes\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Sort de protection contre les esprits nuisibles\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection contre la jalousie grâce à l'ail\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Rituel à la cannelle contre l'envie\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Éliminez la jalousie avec l'encens\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez la jalousie avec la lavande\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez l'envie avec de l'huile\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez la jalousie avec la pierre d'oeil de tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Éliminez l'envie avec une flasque\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Sort contre les mauvaises personnes\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Sort contre les mauvais esprits\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Sortilège d'amour avec un pot de miel\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Sort pour libérer le passé\", \"description\": \"sueno66\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Sort pour attirer l'argent dans les jeux de hasard\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Sort contre les addictions\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Guérir un être cher\", \"description\": \"sueno69\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Rest\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Attirer des ventes dans une entreprise\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Sort pour exaucer un souhait\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Sort pour éloigner une personne toxique\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Enlever une servitude\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Protéger un ami\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Attirer l'argent avec une bouteille\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Un sort pour vous rendre belle\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Sort pour faire pousser les cheveux\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Sort de fertilité\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Sort pour tomber enceinte\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Sort de grossesse facile\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Sort de fertilité\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"}]"
            }
            // German list. It is reached only when the code contains none of "es", "pt" or "fr",
            // because those tests come first.
            language.lowercase(Locale.getDefault()).contains("de") -> {
                "[{ \"title\": \"Glückszauber\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zauberspruch zur Abwehr von Unglück\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Glückszauber\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Zauberspruch gegen Pech in der Liebe\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Zauberspruch mit Tulpen\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauberspruch mit Kerze und Moos\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Nasi Kang Kang-Zauber\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Einen Mann mit Geld binden\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Der Staub der Liebe\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualisieren Sie mental Ihren zukünftigen Ehepartner\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Bindung für immer\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Mit Bad binden\", \"description\": \"sueno13\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauberspruch, damit er zu mir kommt\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauberspruch des Magneten\", \"description\": \"sueno15\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauberspruch: Jemand soll mich anrufen\", \"description\": \"sueno16\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauber, damit er nur an mich denkt\", \"description\": \"sueno17\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauber der Besessenheit\", \"description\": \"sueno18\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zauber, damit jemand dich vermisst\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauber, damit jemand Liebe empfindet\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Den Hass eines Mannes besänftigen\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauber mit Haaren zum Verlieben einer Frau\", \"description\": \"sueno23\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Eine Frau mit rotem Band zum Verlieben bringen\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Bedingungslose Liebe von einer Frau\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spruch mit Münze, um den Ex zurückzubekommen\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauberspruch für die Rückkehr des Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Holen Sie sich Ihre Ex zurück schnell\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Versöhnungszauber mit dem Mond\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Schnelles Geld anziehen\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Das Geld anziehen und verdoppeln\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber bei Vollmond\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber mit Knoten\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber mit grüner Kerze\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Finde einen Job mit Kerzen\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Erhalten Sie eine Beförderung in Ihrem Job\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Einen Job bekommen oder sichern\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Geldzauber mit Zimt\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Ruda für Geld\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Viel Glück bei der Arbeit mit Öl\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Das Böse Auge beenden\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit einem Armreif\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit Halskette\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit Schlüssel im Topf\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Vermeiden Sie das böse Auge mit Zitrone mit Nägeln\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda für Schutz\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda für Glück\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Spirituelle Reinigung mit Basilikum\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Schutzzauber mit Box\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Schutzzauber mit Kräutern\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Schutzzauber gegen schädliche Geister\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Schutz vor Neid mit Knoblauch\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Zimt-Ritual gegen Neid\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Beseitigen Sie Neid mit Weihrauch\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Beseitigen Sie Neid mit Lavendel\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Beseitigen Sie Neid mit Öl\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Beseitigen von Neid mit Tigerauge\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Beseitigen Sie Neid mit einem Flachmann\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zauberspruch gegen böse Menschen\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zauberspruch gegen böse Geister\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zauberspruch für Liebe mit einem Glas Honig\", \"description\": \"sueno65\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zauberspruch zum Loslassen der Vergangenheit\", \"description\": \"sueno66\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Zauberspruch zum Anziehen von Geld bei Glücksspielen\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zauberspruch gegen Süchte\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Einen geliebten Menschen heilen\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Zauberspruch zum Ausruhen\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Geschäftsabschlüsse anziehen\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zauberspruch zur Erfüllung eines Wunsches\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zauberspruch zum Vertreiben einer giftigen Person\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eine Bindung entfernen\", \"description\": \"sueno74\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Einen Freund beschützen\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Geld mit Flasche anziehen\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zauberspruch für ein schönes Aussehen\", \"description\": \"sueno78\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Zauberspruch, damit dein Haar wächst\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Fruchtbarkeitszauber\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Zauberspruch zum Schwanger werden\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Leichter Schwangerschaftszauber\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Fruchtbarkeitszauber\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            // Italian list. It uses the same description keys, in the same order, as the lists
            // above.
            language.lowercase(Locale.getDefault()).contains("it") -> {
                "[{ \"title\": \"Incantesimo di buona fortuna\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Incantesimo per allontanare la sfortuna\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Incantesimo di buona fortuna\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Incantesimo contro la sfortuna in amore\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Incantesimo con i tulipani\", \"description\": \"sueno5\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo con candela e muschio\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Legare un uomo con i soldi\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"La polvere dell'amore\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Visualizzare mentalmente il tuo futuro sposo\", \"description\": \"sueno11\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Legare per sempre\", \"description\": \"sueno12\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Legare con il bagno\", \"description\": \"sueno13\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Per Farlo Venire Da Me\", \"description\": \"sueno14\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo del Magnete\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo per far sì che qualcuno mi chiami\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Per Farlo Pensare Solo A Me\", \"description\": \"sueno17\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Di Ossessione\", \"description\": \"sueno18\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Per Far Mancare A Qualcuno\", \"description\": \"sueno19\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo per far sentire l'amore a qualcuno\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Calmare l'odio di un uomo\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo Con I Capelli Per Fare Innamorare Una Donna\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Far innamorare una donna con il nastro rosso\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Amore incondizionato da una donna\", \"description\": \"sueno25\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo con la moneta per riconquistare il tuo ex\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo per riconquistare il tuo ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Riprenditi il tuo ex velocemente\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Incantesimo di Riconciliazione Lunare\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Attirare Soldi Velocemente\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Attira e Raddoppia i Soldi\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo di Soldi con la Luna Piena\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo di Denaro con Nodo\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo di denaro con la candela verde\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Trovare un lavoro con le candele\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ottenere una promozione nel tuo lavoro\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ottenere o assicurarsi un lavoro\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Incantesimo per i Soldi con la Cannella\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda per i soldi\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Buona fortuna al lavoro con l'olio\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Terminare il malocchio\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con il braccialetto\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con la collana\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con la chiave nel vaso\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Evitare il malocchio con il limone con le unghie\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda per la protezione\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda per la fortuna\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Purificazione spirituale con il basilico\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo di Protezione con la Scatola\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimi di protezione con le erbe\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo di protezione contro gli spiriti nocivi\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protezione Dall'Invidia Con Aglio\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Rituale della Cannella Contro l'Invidia\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'Invidia con l'Incenso\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'invidia con la lavanda\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'Invidia con l'Olio\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}, " +
                        "{ \"title\": \"Eliminare l'Invidia con la Pietra Occhio di Tigre\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminare l'Invidia con una Fiasca\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo Contro le Persone Cattive\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo Contro gli Spiriti Maligni\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Incantesimo per l'Amore con un Barattolo di Miele\", \"description\": \"sueno65\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Incantesimo per liberare il passato\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo per attrarre denaro nei giochi d'azzardo\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Incantesimo contro le dipendenze\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Guarire una persona cara\", \"description\": \"sueno69\",\"tipo\":\"salud\"}, " +
                        "{ \"title\": \"Incantesimo per riposare\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Attirare le Vendite negli Affari\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo per esaudire un desiderio\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Incantesimo per allontanare una persona tossica\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Rimuovere un legame\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Proteggere Un Amico\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Attirare Soldi Con La Bottiglia\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Incantesimo per farti sembrare bella\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo per far crescere i capelli\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Incantesimo di Fertilità\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Incantesimo Per Rimanere Incinta\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Incantesimo di Gravidanza Facile\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Incantesimo di Fertilità\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            // Polish list. It is the last explicit language test. A code that fails every test
            // here falls through to the English else branch.
            language.lowercase(Locale.getDefault()).contains("pl") -> {
                "[{ \"title\": \"Zaklęcie na szczęście\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zaklęcie, które odpędza pecha\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Zaklęcie na szczęście\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zaklęcie przeciwko pechowi w miłości\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Zaklęcie z tulipanami\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie z mchem i świecą\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie Nasi Kang Kang\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Przywiązanie mężczyzny za pomocą pieniędzy\", \"description\": \"sueno8\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Pył Miłości\", \"description\": \"sueno9\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Mentalnie zwizualizuj swojego przyszłego małżonka\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Wiązanie na zawsze\", \"description\": \"sueno12\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Wiązanie z kąpielą\", \"description\": \"sueno13\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Aby On Do Mnie Przyszedł\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Magnesu\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Aby Ktoś Do Mnie Zadzwonił\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie, które sprawi, że będzie myślał tylko o mnie\", \"description\": \"sueno17\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Obsesji\", \"description\": \"sueno18\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie, by ktoś za Tobą zatęsknił\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie, by ktoś poczuł miłość\", \"description\": \"sueno20\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Uspokój nienawiść mężczyzny\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie z włosami, które sprawi, że kobieta się zakocha\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zakochaj się w kobiecie z czerwoną wstążką\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Bezwarunkowa miłość od kobiety\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Z Monetą Aby Odzyskać Swojego Ex\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Zaklęcie Aby Odzyskać Swojego Ex\", \"description\": \"sueno27\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Odzyskaj Szybko Swojego Ex\", \"description\": \"sueno28\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie Księżycowego Pojednania\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Przyciągnij Szybko Pieniądze\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Przyciągnij i Podwój Pieniądze\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zaklęcie Pieniądze Podczas Pełni Księżyca\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie na pieniądze z węzłem\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Zaklęcie na pieniądze z zieloną świecą\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Znajdź pracę za pomocą świec\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zdobądź awans w pracy\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zdobądź lub zabezpiecz pracę\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie Pieniężne z Cynamonem\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda dla pieniędzy\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Szczęście w pracy z olejkiem\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Koniec Złego Oka\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj Złego Oka za pomocą bransoletki\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj złego oka za pomocą naszyjnika\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj złego oka z kluczem w garnku\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Unikaj Złego Oka Z Cytryną Z Paznokciami\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda Dla Ochrony\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda Na Szczęście\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Duchowe Oczyszczanie Z Bazylią\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie Ochronne Z Pudełkiem\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcia Ochronne Z Ziołami\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie ochronne przed szkodliwymi duchami\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ochrona Przed Zazdrością Z Czosnkiem\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Cynamonowy Rytuał Przeciwko Zazdrości\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminacja Zazdrości Z Kadzidłem\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Wyeliminuj Zazdrość Z Lawendą\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminuj Zazdrość Olejkiem\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Wyeliminuj Zazdrość Kamieniem Tygrysiego Oka\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Wyeliminuj zazdrość za pomocą flakonu\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie przeciwko złym ludziom\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie przeciwko złym duchom\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Zaklęcie na miłość z słoikiem miodu\", \"description\": \"sueno65\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Zaklęcie Aby Uwolnić Przeszłość\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie przyciągające pieniądze w grach losowych\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Zaklęcie przeciwko uzależnieniom\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Uzdrowienie ukochanej osoby\", \"description\": \"sueno69\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie Aby Odpocząć\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Przyciągnij Sprzedaż w Biznesie\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie Aby Spełnić Życzenie\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Zaklęcie Oddalające Toksyczną Osobę\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Usunięcie więzi\", \"description\": \"sueno74\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Chroń przyjaciela\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Przyciągnij pieniądze za pomocą butelki\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Zaklęcie Abyś Wyglądał Pięknie\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie Aby Twoje włosy rosły\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Zaklęcie na płodność\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Zaklęcie Aby Zajść w Ciążę\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Łatwe Zaklęcie Ciąży\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Zaklęcie Płodności\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
            else -> {
                "[{ \"title\": \"Good Fortune Spell\", \"description\": \"sueno0\",\"tipo\":\"dinero\"}, " +
                        "{ \"title\": \"Spell To Ward Off Bad Luck\", \"description\": \"sueno1\",\"tipo\":\"suerte\"}, " +
                        "{ \"title\": \"Good Luck Spell\", \"description\": \"sueno2\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Spell Against Bad Luck in Love\", \"description\": \"sueno3\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Spell With Tulips\", \"description\": \"sueno5\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Spell With Candle And Moss\", \"description\": \"sueno6\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Nasi Kang Kang Spell\", \"description\": \"sueno7\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Tie A Man With Money\", \"description\": \"sueno8\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Mentally Visualize Your Future Spouse\", \"description\": \"sueno11\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Tie For Ever\", \"description\": \"sueno12\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Tie With Bath\", \"description\": \"sueno13\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Him Come To Me\", \"description\": \"sueno14\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell Of The Magnet\", \"description\": \"sueno15\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Someone Call Me\", \"description\": \"sueno16\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Him Think Only Of Me\", \"description\": \"sueno17\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell Of Obsession\", \"description\": \"sueno18\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Someone Miss You\", \"description\": \"sueno19\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Make Someone Feel Love\", \"description\": \"sueno20\",\"tipo\":\"amor\"}," +
                        "{ \"title\": \"Calm A Man's Hatred\", \"description\": \"sueno22\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell With Hair To Make A Woman Fall In Love\", \"description\": \"sueno23\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Make A Woman Fall In Love With Red Ribbon\", \"description\": \"sueno24\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Unconditional Love From A Woman\", \"description\": \"sueno25\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell With Coin To Get Your Ex Back\", \"description\": \"sueno26\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Get Your Ex Back\", \"description\": \"sueno27\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Get Your Ex Back Fast\", \"description\": \"sueno28\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell of Lunar Reconciliation\", \"description\": \"sueno29\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Attract Money Fast\", \"description\": \"sueno30\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Attract And Double The Money\", \"description\": \"sueno31\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell On A Full Moon\", \"description\": \"sueno32\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell With Knot\", \"description\": \"sueno33\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell With Green Candle\", \"description\": \"sueno34\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Find A Job With Candles\", \"description\": \"sueno35\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Get A Promotion In Your Job\", \"description\": \"sueno36\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Get Or Secure A Job\", \"description\": \"sueno37\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Money Spell With Cinnamon\", \"description\": \"sueno38\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Ruda For Money\", \"description\": \"sueno39\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Good Luck At Work With Oil\", \"description\": \"sueno40\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"End The Evil Eye\", \"description\": \"sueno41\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Avoid Evil Eye With Bracelet\", \"description\": \"sueno43\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Avoid Evil Eye With Necklace\", \"description\": \"sueno44\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Avoid Evil Eye With Key In Pot\", \"description\": \"sueno45\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Avoid Evil Eye With Lemon With Nails\", \"description\": \"sueno46\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda For Protection\", \"description\": \"sueno47\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Ruda For Luck\", \"description\": \"sueno48\",\"tipo\":\"suerte\"}," +
                        "{ \"title\": \"Spiritual Cleansing With Basil\", \"description\": \"sueno52\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Protection Spell With Box\", \"description\": \"sueno53\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection Spells With Herbs\", \"description\": \"sueno54\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection Spell Against Harmful Spirits\", \"description\": \"sueno55\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Protection From Envy With Garlic\", \"description\": \"sueno56\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Cinnamon Ritual Against Envy\", \"description\": \"sueno57\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Incense\", \"description\": \"sueno58\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Lavender\", \"description\": \"sueno59\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Oil\", \"description\": \"sueno60\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With Tiger's Eye Stone\", \"description\": \"sueno61\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Eliminate Envy With A Flask\", \"description\": \"sueno62\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Spell Against Bad People\", \"description\": \"sueno63\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Spell Against Evil Spirits\", \"description\": \"sueno64\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Spell For Love With A Jar Of Honey\", \"description\": \"sueno65\",\"tipo\":\"amor\"}," +
                        " { \"title\": \"Spell To Release The Past\", \"description\": \"sueno66\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Attract Money In Games Of Chance\", \"description\": \"sueno67\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Spell Against Addictions\", \"description\": \"sueno68\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Healing A Loved One\", \"description\": \"sueno69\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Rest\", \"description\": \"sueno70\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Attract Business Sales\", \"description\": \"sueno71\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Spell To Fulfill A Wish\", \"description\": \"sueno72\",\"tipo\":\"suerte\"}," +
                        " { \"title\": \"Spell To Drive A Toxic Person Away\", \"description\": \"sueno73\",\"tipo\":\"proteccion\"}," +
                        " { \"title\": \"Remove A Tie\", \"description\": \"sueno74\",\"tipo\":\"amor\"}, " +
                        "{ \"title\": \"Protect A Friend\", \"description\": \"sueno75\",\"tipo\":\"proteccion\"}," +
                        "{ \"title\": \"Attract Money With Bottle\", \"description\": \"sueno77\",\"tipo\":\"dinero\"}," +
                        " { \"title\": \"Spell To Make You Look Beautiful\", \"description\": \"sueno78\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Spell To Make Your Hair Grow\", \"description\": \"sueno79\",\"tipo\":\"salud\"}," +
                        " { \"title\": \"Fertility Spell\", \"description\": \"sueno80\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Spell To Become Pregnant\", \"description\": \"sueno81\",\"tipo\":\"fertilidad\"}," +
                        " { \"title\": \"Easy Pregnancy Spell\", \"description\": \"sueno82\",\"tipo\":\"fertilidad\"}," +
                        "{ \"title\": \"Fertility Spell\", \"description\": \"sueno84\",\"tipo\":\"fertilidad\"} ]"
            }
        }
    }

}
