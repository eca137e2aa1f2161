/*
 * Handles the cancel and confirm buttons of the scroll editor in the libro screen. Both paths
 * close the editor the same way: they hide the error text, show the item list, fade the container
 * and blocker with the shared animation, hide the container and swap the confirm and cancel icons
 * back for the create icon. Confirm also rejects an empty entry, picks the next id for
 * owner.category, records it in SharedPreferences, saves the title and body through MainActivity
 * and reloads the list.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.R
import jalvovia.wicca.calendariowicca.libro
import kotlin.jvm.internal.Ref

class PergaminoButtonListener(
    private val mode: Int,
    private val owner: libro,
    private val fadeout: Ref.ObjectRef<*>
) : View.OnClickListener {
    // The form ClearClickListener builds: (owner, fadeout animation, mode)
    constructor(owner: libro, fadeout: Animation, mode: Int) : this(mode, owner, Ref.ObjectRef<Animation>().also { it.element = fadeout })

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // cancel
                owner.requireView().findViewById<TextView>(R.id.error).visibility = View.INVISIBLE
                owner.requireView().findViewById<RecyclerView>(R.id.menuitemsRes).visibility = View.VISIBLE

                // The animation is read from the ref on each click, so any value set after
                // construction is the one used.
                owner.requireView().findViewById<RelativeLayout>(R.id.pergaminocontainer)
                    .startAnimation((fadeout.element as Animation?))
                owner.requireView().findViewById<RelativeLayout>(R.id.pergaminocontainer).visibility = View.INVISIBLE

                owner.requireView().findViewById<RelativeLayout>(R.id.blocker)
                    .startAnimation((fadeout.element as Animation?))
                owner.requireView().findViewById<ImageView>(R.id.crear).visibility = View.VISIBLE
                owner.requireView().findViewById<ImageView>(R.id.confirm).visibility = View.GONE
                owner.requireView().findViewById<ImageView>(R.id.cancel).visibility = View.GONE
                (owner.activity as MainActivity).hideKeyboard()
            }

            else -> { // confirm
                // An entry is rejected only when both title and body are blank; either one alone
                // is enough to save.
                if (owner.requireView().findViewById<EditText>(R.id.titlepergamino).text.toString().trim()
                        .isBlank() &&
                    owner.requireView().findViewById<EditText>(R.id.bodymessage).text.toString().trim()
                        .isBlank()
                ) {
                    owner.requireView().findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                } else {
                    owner.requireView().findViewById<TextView>(R.id.error).visibility = View.INVISIBLE
                    owner.requireView().findViewById<RecyclerView>(R.id.menuitemsRes).visibility = View.VISIBLE
                    owner.requireView().findViewById<RelativeLayout>(R.id.pergaminocontainer)
                        .startAnimation((fadeout.element as Animation?))
                    owner.requireView().findViewById<RelativeLayout>(R.id.pergaminocontainer).visibility =
                        View.INVISIBLE
                    owner.requireView().findViewById<RelativeLayout>(R.id.blocker)
                        .startAnimation((fadeout.element as Animation?))
                    owner.requireView().findViewById<ImageView>(R.id.crear).visibility = View.VISIBLE
                    owner.requireView().findViewById<ImageView>(R.id.confirm).visibility = View.GONE
                    owner.requireView().findViewById<ImageView>(R.id.cancel).visibility = View.GONE

                    // hide the soft keyboard
                    val context = owner.requireContext()
                    val view = owner.requireView()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)

                    (owner.activity as MainActivity).favoriteIds.clear()
                    // The next id is one past the last stored id, not the list size. For example,
                    // stored ids [0, 1, 4] give 5, and an empty list starts at 0.
                    val ids = (owner.activity as MainActivity).loadIntList(owner.category)
                    val count: Int
                    if (ids.size > 0) count = ids[ids.size - 1] + 1
                    else count = 0

                    // The category's value is a semicolon-separated id string. For example,
                    // "0;1;4" becomes "0;1;4;5". A missing or empty value is replaced by the id
                    // alone, and an id already listed is not appended again.
                    var valos =
                        (owner.activity as MainActivity).getSharedPreferences(
                            "PREFERENCE_NAME",
                            Context.MODE_PRIVATE
                        )
                    var edit = valos.edit()
                    // The inner apply is Kotlin's scope function that fills the editor; the
                    // trailing apply() is the Editor's asynchronous write.
                    edit.apply {
                        if (valos.getString(owner.category, "") == "") edit.putString(owner.category, count.toString())
                        else {
                            if (!(owner.activity as MainActivity).loadIntList(owner.category).contains(count)) edit.putString(
                                owner.category,
                                (valos.getString(owner.category, "") + ";" + count)
                            )
                        }
                    }.apply()

                    (owner.activity as MainActivity).saveBook(
                        count,
                        owner.requireView().findViewById<EditText>(R.id.titlepergamino).text.toString(),
                        owner.requireView().findViewById<EditText>(R.id.bodymessage).text.toString()
                    )
                    // The fields are cleared only after saveBook has read their text, and then
                    // loadBooks refreshes the list to include the new entry.
                    owner.requireView().findViewById<EditText>(R.id.titlepergamino).text.clear()
                    owner.requireView().findViewById<EditText>(R.id.bodymessage).text.clear()
                    owner.loadBooks()
                }
            }
        }
    }
}
