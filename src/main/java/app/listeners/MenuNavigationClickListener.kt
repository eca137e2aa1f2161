/*
 * Routes taps on the main menu to destination screens through the Navigation component, with mode
 * picking the target. Modes 0, 1, 2, 5 and every unlisted value first ask MainActivity to show an
 * ad, passing a per-button key, before navigating; modes 3, 4 and 6 navigate directly. Both
 * requireView and findNavController need the fragment's view, so the click must come while that
 * view exists.
 */
package app.listeners

import android.view.View
import androidx.navigation.Navigation
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.MenuFragment
import jalvovia.wicca.calendariowicca.R

class MenuNavigationClickListener(val fragment: MenuFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (mode) {
            // Branches are matched by value, not by their order in the when, so mode 1 listed
            // before 0 changes nothing.
            1 -> {
                (fragment.activity as MainActivity).showAdOnScreenChange("diaria")
                Navigation.findNavController(fragment.requireView()).navigate(R.id.rueda)
            }
            0 -> {
                (fragment.activity as MainActivity).showAdOnScreenChange("moonitem")
                Navigation.findNavController(fragment.requireView()).navigate(R.id.moon)
            }
            3 -> Navigation.findNavController(fragment.requireView()).navigate(R.id.jalvovia)
            4 -> Navigation.findNavController(fragment.requireView()).navigate(R.id.amuletos)
            5 -> {
                (fragment.activity as MainActivity).showAdOnScreenChange("libro")
                Navigation.findNavController(fragment.requireView()).navigate(R.id.libro2)
            }
            6 -> Navigation.findNavController(fragment.requireView()).navigate(R.id.calendar)
            2 -> {
                (fragment.activity as MainActivity).showAdOnScreenChange("meditation")
                Navigation.findNavController(fragment.requireView()).navigate(R.id.meditation2)
            }
            else -> {
                (fragment.activity as MainActivity).showAdOnScreenChange("wiccabtn")
                // Any mode outside 0 to 6, including negative values, lands here and opens the
                // wicca destination.
                Navigation.findNavController(fragment.requireView()).navigate(R.id.wicca)
            }
        }
    }
}
