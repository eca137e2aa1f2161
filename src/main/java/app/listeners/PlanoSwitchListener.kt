/*
 * Mirrors the background-play switch into Meditation.keepPlayingInBackground and stores it as 1F
 * or 0F under the key segundoplano, setting both together on each toggle.
 */
package app.listeners

import android.widget.CompoundButton
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Meditation

class PlanoSwitchListener(
    private val owner: Meditation
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        owner.keepPlayingInBackground = if (isChecked) {
            (owner.activity as MainActivity).saveFloatPreference(1F, "segundoplano")

            true
        } else {
            (owner.activity as MainActivity).saveFloatPreference(0F, "segundoplano")

            false
        }
    }
}
