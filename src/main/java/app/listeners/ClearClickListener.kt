/*
 * Handles clicks on the clear, create and toggle controls of several screens: a single listener
 * class serves all of them, and the integer action passed at construction picks the branch. Each
 * branch casts the held fragment to the screen type it expects and works on that fragment's view.
 * So the action code and the fragment type must match, or the cast throws a ClassCastException.
 * Most branches only change view visibility. Action 3 also wires the create panel's buttons to
 * PergaminoButtonListener, and the default branch stores a preference.
 */
package app.listeners

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import jalvovia.wicca.calendariowicca.Amuletos
import jalvovia.wicca.calendariowicca.HechizoRes
import jalvovia.wicca.calendariowicca.Herbologia
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.R
import jalvovia.wicca.calendariowicca.libro
import jalvovia.wicca.calendariowicca.libro.ErrorWatcher
import jalvovia.wicca.calendariowicca.menu_jalvovia
import jalvovia.wicca.calendariowicca.rueda

class ClearClickListener(private val fragment: Fragment, private val action: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (action){
            // Clears the search: hides the clear icon and empties the searcher field. It needs an
            // Amuletos fragment.
            0->{
                val amu = fragment as Amuletos
                amu.requireView().findViewById<ImageView>(R.id.clear).visibility = View.INVISIBLE
                amu.requireView().findViewById<EditText>(R.id.searcher).setText("")
            }
            // Navigates to the velas destination through the view's NavController.
            1->{
                val hechizo = fragment as HechizoRes
                hechizo.requireView().findNavController().navigate(R.id.velas)
            }
            // Same clearing as action 0, for a Herbologia fragment, and it also hides the soft
            // keyboard through MainActivity.
            2->{
                val herb = fragment as Herbologia
                herb.requireView().findViewById<ImageView>(R.id.clear).visibility = View.INVISIBLE
                herb.requireView().findViewById<EditText>(R.id.searcher).setText("")
                val mAct: MainActivity = herb.activity as MainActivity
                mAct!!.hideKeyboard()
            }
            // Opens the create panel on a libro fragment. It animates the pergaminocontainer into
            // view, runs an animation on the blocker, swaps the crear button for confirm and
            // cancel, and hides the menuitemsRes list.
            3->{
                val libro = fragment as libro
                val container = libro.requireView()
                val mAct: MainActivity = libro.activity as MainActivity
                mAct!!.addAnimToBtn(container.findViewById<ImageView>(R.id.confirm))
                val mAct2: MainActivity = libro.activity as MainActivity
                mAct2!!.addAnimToBtn(container.findViewById<ImageView>(R.id.cancel))
                val slideUp = AnimationUtils.loadAnimation(
                    libro.requireContext(),
                    R.anim.zoom_in
                )
                val slow = AnimationUtils.loadAnimation(
                    libro.requireContext(),
                    R.anim.fragment_fade_enter
                )
                val slow2 = AnimationUtils.loadAnimation(
                    libro.requireContext(),
                    R.anim.fragment_fade_exit
                )
                // slow2 is never started here. It is handed, with its duration set to 300 ms, to
                // both PergaminoButtonListener instances below, which run it when cancel (0) or
                // confirm (1) is clicked.
                slow2.setDuration(300)
                // setFillAfter keeps the blocker in the animation's end state once it finishes,
                // instead of snapping back.
                slow.setFillAfter(true);
                container.findViewById<RelativeLayout>(R.id.pergaminocontainer).startAnimation(slideUp)
                container.findViewById<RelativeLayout>(R.id.pergaminocontainer).visibility = View.VISIBLE
                container.findViewById<RelativeLayout>(R.id.blocker).startAnimation(slow)
                container.findViewById<ImageView>(R.id.crear).visibility = View.GONE
                container.findViewById<ImageView>(R.id.confirm).visibility = View.VISIBLE
                container.findViewById<ImageView>(R.id.cancel).visibility = View.VISIBLE
                container.findViewById<RecyclerView>(R.id.menuitemsRes).visibility = View.INVISIBLE
                // Cancel and confirm get new listeners on every open, so each click replaces the
                // previous one.
                container.findViewById<ImageView>(R.id.cancel).setOnClickListener(
                    PergaminoButtonListener(libro,slow2, 0))
                container.findViewById<ImageView>(R.id.confirm).setOnClickListener(
                    PergaminoButtonListener(libro, slow2, 1))
                container.findViewById<EditText>(R.id.bodymessage).addTextChangedListener(
                    ErrorWatcher(libro)
                )
            }
            // Same clearing and keyboard hiding as action 2, for a menu_jalvovia fragment.
            4->{
                val rutasmenu = fragment as menu_jalvovia
                rutasmenu.requireView().findViewById<ImageView>(R.id.clear).visibility = View.INVISIBLE
                rutasmenu.requireView().findViewById<EditText>(R.id.searcher).setText("")
                val mAct: MainActivity = rutasmenu.activity as MainActivity
                mAct!!.hideKeyboard()
            }
            else->{
                // Any action other than 0 to 4 lands here and expects a rueda fragment.
                val rueda = fragment as rueda
                // Toggle the hemisphere and persist the choice
                jalvovia.wicca.calendariowicca.rueda.northHemisphere = !jalvovia.wicca.calendariowicca.rueda.northHemisphere
                // The flag is saved as a float, 1.0 for north and 0.0 for south, under the key
                // isnorth. The fragment is then redrawn for the new hemisphere, and its menu is
                // set up again.
                if(jalvovia.wicca.calendariowicca.rueda.northHemisphere){
                    val mAct: MainActivity = rueda.activity as MainActivity
                    mAct!!.saveFloatPreference(1.0F, "isnorth")
                    rueda.updateHemisphere(true)
                }else{
                    val mAct: MainActivity = rueda.activity as MainActivity
                    mAct!!.saveFloatPreference(0.0F, "isnorth")
                    rueda.updateHemisphere(false)
                }
                rueda.setupMenu()
            }
        }
    }
}
