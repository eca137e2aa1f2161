/*
 * Click handler for the promotion rows of the lista screen, with mode choosing the action. Modes 0
 * to 2 ask MainActivity to open an external app by its id, passing a link as the second argument.
 * Mode 3, mode 4 and any other value hide one promotion layout and store 1F under that row's
 * preference key.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.R
import jalvovia.wicca.calendariowicca.lista

class OptionClickListener(private val owner: lista, private val mode: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
      when (mode) {
        0 -> {
            (owner.activity as MainActivity).openExternalApp("witchesrunes.wiccarunes.runesdivination", "https://short.example/app-one")
        }
        1 -> {
            (owner.activity as MainActivity).openExternalApp("runes.runasvikingas.runesdivination", "https://short.example/app-two")
        }
        2 -> {
            (owner.activity as MainActivity).openExternalApp("runedivination.odinrune.runasadivinatorias", "https://short.example/app-three")
        }
        3 -> {
            // Each hiding branch pairs a layout id with its own key: brujasapp with brujas,
            // viking1 with 3d and viking2 with viking.
            owner.requireView().findViewById<RelativeLayout>(R.id.brujasapp).visibility = View.GONE
            (owner.activity as MainActivity).saveFloatPreference(1F, "brujas")
        }
        4 -> {
            owner.requireView().findViewById<RelativeLayout>(R.id.viking1).visibility = View.GONE
            (owner.activity as MainActivity).saveFloatPreference(1F, "3d")
        }
        else -> {
            owner.requireView().findViewById<RelativeLayout>(R.id.viking2).visibility = View.GONE
            (owner.activity as MainActivity).saveFloatPreference(1F, "viking")
        }
    }
  }
}
