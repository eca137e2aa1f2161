/*
 * Click handler for the rune navigation arrows. Mode 0 steps RunaAdapter.selectedNumber forward
 * and any other mode steps it back, wrapping within 1..maxRunes. Either way it restarts speech,
 * resets the play icon, clears the shared reproducing flag and asks the owner to redraw.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import app.meditation.adapters.RunaAdapter
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.R
import jalvovia.wicca.calendariowicca.significado
import kotlin.jvm.internal.Ref

class NavClickListener(
    private val mode: Int,
    private val owner: significado,
    private val reproducing: Ref.BooleanRef,
    private val maxRunes: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                run main@{
                    (owner.activity as MainActivity).restartTts()
                    owner.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    reproducing.element = false
                    val count = ++RunaAdapter.selectedNumber
                    // Wraps past the end: with maxRunes 24, moving on from 24 gives 25, which
                    // resets to 1.
                    if (count > maxRunes.element) RunaAdapter.selectedNumber = 1
                    owner.refreshContent()
                }
            }
            else -> {
                run main@{
                    (owner.activity as MainActivity).restartTts()
                    owner.requireView().findViewById<ImageView>(R.id.imgrepro).setImageResource(R.drawable.audio)
                    reproducing.element = false
                    val count = --RunaAdapter.selectedNumber
                    // Going back from 1 gives 0, which wraps to the last rune, maxRunes.
                    if (count < 1) RunaAdapter.selectedNumber = maxRunes.element
                    owner.refreshContent()
                }
            }
        }
    }
}
