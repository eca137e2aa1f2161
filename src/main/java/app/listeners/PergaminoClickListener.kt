/*
 * Drives the view and edit screen of a single scroll (PergaminoRes). It opens and closes the
 * options overlay, switches between read-only text and editable fields, and runs the delete
 * confirmation. The action code passed in picks the branch, and action 3 creates the listeners for
 * actions 4 and 5 itself. All branches share two pieces of state: the fragment's optionsOpen flag,
 * which says whether edit mode is on, and the static BookAdapter.clickedItem, the scroll being
 * shown. Edits are written back to clickedItem and saved through MainActivity.saveBook. Deletion
 * rewrites the shared preferences directly and then navigates back to the book list.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.adapters.BookAdapter
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.PergaminoRes
import jalvovia.wicca.calendariowicca.R

class PergaminoClickListener(private val pergamino: PergaminoRes, private val action: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (action){
            // Options button. The visibility of the edit icon tells whether the overlay is open.
            // If it is hidden, the branch opens the overlay; otherwise it hides the error and
            // closes it with the fragment's hideOptions.
            0->{
                val fragment = pergamino
                with(fragment){
                    val container = requireView()
                    if(container.findViewById<ImageView>(R.id.edit).visibility != View.VISIBLE){
                        container.findViewById<FrameLayout>(R.id.optionsblocker).visibility = View.VISIBLE
                        container.findViewById<ImageView>(R.id.options).setImageResource(R.drawable.ic_baseline_close_24)
                        val slideUp = AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.appearcard
                        )
                        // Delays the delete icon's animation by 100 ms, so it appears after the
                        // edit icon, which uses a separately loaded copy of the same animation
                        // with no delay.
                        slideUp.startOffset = 100
                        container.findViewById<ImageView>(R.id.edit).setImageResource(R.drawable.edit)
                        container.findViewById<ImageView>(R.id.delete).startAnimation(slideUp)
                        container.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                        container.findViewById<ImageView>(R.id.edit).startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.appearcard
                            )
                        )
                        container.findViewById<FrameLayout>(R.id.blackfade).startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.fragment_fade_enter
                            )
                        )
                        container.findViewById<FrameLayout>(R.id.blackfade).visibility = View.VISIBLE
                        container.findViewById<ImageView>(R.id.edit).visibility = View.VISIBLE
                    }else{
                        container.findViewById<TextView>(R.id.error).visibility = View.INVISIBLE
                        hideOptions()
                    }
                }
            }
            // Closes the overlay and leaves edit mode without saving. The text views come back,
            // the edit fields are hidden, and optionsOpen is reset. It does nothing if the edit
            // icon is not visible, that is, if the overlay is already closed.
            1->{
                val fragment = pergamino
                with(fragment){
                    val container = requireView()
                    if(container.findViewById<ImageView>(R.id.edit).visibility == View.VISIBLE){
                        val mAct: MainActivity = activity as MainActivity
                        mAct!!.hideKeyboard()
                        container.findViewById<TextView>(R.id.titleRes).visibility = View.VISIBLE
                        container.findViewById<TextView>(R.id.contentRes).visibility = View.VISIBLE
                        optionsOpen = false
                        container.findViewById<EditText>(R.id.titlepergamino).visibility = View.GONE
                        container.findViewById<EditText>(R.id.bodymessage).visibility = View.GONE
                        container.findViewById<ImageView>(R.id.options).setImageResource(R.drawable.setting)
                        container.findViewById<FrameLayout>(R.id.optionsblocker).visibility = View.INVISIBLE
                        // The exit animation runs on delete only if it is showing, so an icon that
                        // is already hidden is not animated again.
                        if(container.findViewById<ImageView>(R.id.delete).visibility == View.VISIBLE) {
                            container.findViewById<ImageView>(R.id.delete).startAnimation(
                                AnimationUtils.loadAnimation(requireContext(), R.anim.fragment_fade_exit))
                        }
                        container.findViewById<ImageView>(R.id.delete).visibility = View.INVISIBLE
                        container.findViewById<ImageView>(R.id.edit).startAnimation(AnimationUtils.loadAnimation(
                            requireContext(), R.anim.fragment_fade_exit))
                        container.findViewById<ImageView>(R.id.edit).visibility = View.INVISIBLE
                        container.findViewById<FrameLayout>(R.id.blackfade).startAnimation(AnimationUtils.loadAnimation(
                            requireContext(), R.anim.fragment_fade_exit))
                        container.findViewById<FrameLayout>(R.id.blackfade).visibility = View.INVISIBLE
                    }
                }
            }
            // The edit icon's click. It flips optionsOpen first, so true means edit mode was just
            // entered and false means the user is trying to save.
            2->{
                val fragment = pergamino
                with(fragment){
                    val container = requireView()
                    optionsOpen = !optionsOpen
                    if(optionsOpen){
                        container.findViewById<FrameLayout>(R.id.optionsblocker).visibility = View.INVISIBLE
                        container.findViewById<ImageView>(R.id.delete).visibility = View.INVISIBLE
                        container.findViewById<TextView>(R.id.titleRes).visibility = View.GONE
                        container.findViewById<TextView>(R.id.contentRes).visibility = View.GONE
                        container.findViewById<EditText>(R.id.titlepergamino).visibility = View.VISIBLE
                        container.findViewById<EditText>(R.id.bodymessage).visibility = View.VISIBLE
                        container.findViewById<ImageView>(R.id.edit).setImageResource(R.drawable.check)
                        // Fields are prefilled from the shared current item. This throws if
                        // BookAdapter.clickedItem is null.
                        container.findViewById<EditText>(R.id.titlepergamino).setText(BookAdapter.clickedItem!!.title)
                        container.findViewById<EditText>(R.id.bodymessage).setText(BookAdapter.clickedItem!!.content)
                    }else{
                        // Both fields empty: show the error and stay in edit mode
                        if(container.findViewById<EditText>(R.id.titlepergamino).text.toString().trim().isBlank() &&
                            container.findViewById<EditText>(R.id.bodymessage).text.toString().trim().isBlank()){
                            container.findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                            // Flipping the flag back leaves optionsOpen true, so the next click of
                            // this button tries to save again instead of re-entering edit mode.
                            optionsOpen = !optionsOpen
                        }else{
                            container.findViewById<TextView>(R.id.error).visibility = View.INVISIBLE
                            hideOptions()
                            container.findViewById<FrameLayout>(R.id.optionsblocker).visibility = View.INVISIBLE
                            val mAct: MainActivity = activity as MainActivity
                            mAct!!.hideKeyboard()
                            container.findViewById<TextView>(R.id.titleRes).visibility = View.VISIBLE
                            container.findViewById<TextView>(R.id.contentRes).visibility = View.VISIBLE
                            container.findViewById<EditText>(R.id.titlepergamino).visibility = View.GONE
                            container.findViewById<EditText>(R.id.bodymessage).visibility = View.GONE
                            container.findViewById<ImageView>(R.id.edit).setImageResource(R.drawable.edit)
                            // The display views, clickedItem and the saved copy all receive the
                            // same field text. The list item therefore matches what was stored
                            // without being reloaded.
                            container.findViewById<TextView>(R.id.titleRes).setText(container.findViewById<EditText>(R.id.titlepergamino).text.toString())
                            container.findViewById<TextView>(R.id.contentRes).setText(container.findViewById<EditText>(R.id.bodymessage).text.toString())
                            BookAdapter.clickedItem!!.title = container.findViewById<EditText>(R.id.titlepergamino).text.toString()
                            BookAdapter.clickedItem!!.content = container.findViewById<EditText>(R.id.bodymessage).text.toString()
                            val mAct2: MainActivity = activity as MainActivity
                            // resId is the id the scroll is saved under, and the same id names its
                            // libro_title and libro_content keys in the delete branch.
                            mAct2!!.saveBook(BookAdapter.clickedItem!!.resId!!, container.findViewById<EditText>(R.id.titlepergamino).text.toString(),
                                container.findViewById<EditText>(R.id.bodymessage).text.toString())
                        }
                    }
                }
            }
            // Delete button. It shows the pregunta confirmation panel and turns confirmdelete into
            // action 4 and denydelete into the default branch.
            3->{
                val fragment = pergamino
                with(fragment){
                    val container = requireView()
                    container.findViewById<TextView>(R.id.error).visibility = View.INVISIBLE
                    val slow = AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.fragment_fade_enter
                    )
                    container.findViewById<RelativeLayout>(R.id.pregunta).startAnimation(slow)
                    container.findViewById<RelativeLayout>(R.id.pregunta).visibility = View.VISIBLE
                    val mAct: MainActivity = activity as MainActivity
                    mAct!!.addAnimToBtn(container.findViewById<ImageView>(R.id.confirmdelete))
                    val mAct2: MainActivity = activity as MainActivity
                    mAct2!!.addAnimToBtn(container.findViewById<ImageView>(R.id.denydelete))
                    container.findViewById<ImageView>(R.id.confirmdelete).setOnClickListener(
                        PergaminoClickListener(this, 4))
                    container.findViewById<ImageView>(R.id.denydelete).setOnClickListener(
                        PergaminoClickListener(this, 5))
                }
            }
            // Confirmed delete. The book's id list is stored as one semicolon-joined string under
            // the key libro. Each scroll's title and content are stored under libro_title<id> and
            // libro_content<id>.
            4->{
                val fragment = pergamino
                with(fragment){
                    val mAct: MainActivity = activity as MainActivity
                    val currentIds = mAct.loadIntList("libro")

                    val removedId: Int = BookAdapter.clickedItem!!.resId!!
                    // Drop the current scroll's id from the saved book list
                    if(currentIds.isNotEmpty()){
                        // The loop stops at the first match because the list changes size when an
                        // element is removed. Only one copy of a duplicated id is dropped.
                        for(i in 0 until currentIds.size){
                            if (currentIds[i] == removedId){
                                println("Removing...: " + currentIds[i] + " the second: " + removedId)
                                currentIds.remove(removedId)
                                break
                            }
                        }
                        val sharedPref = mAct.getSharedPreferences("PREFERENCE_NAME", Context.MODE_PRIVATE)
                        val editor = sharedPref.edit()
                        // For example, with the saved ids 3;7;9 and a removedId of 7, the list is
                        // saved again as 3;9, and libro_title7 and libro_content7 are removed.
                        // apply writes these changes asynchronously.
                        editor.putString("libro", currentIds.joinToString(";"))
                        editor.remove("libro_title$removedId").remove("libro_content$removedId")
                        editor.apply()

                    }
                    // When the saved list is empty, nothing is written, but the current title is
                    // still cleared and the screen still navigates back to libro2.
                    MainActivity.currentTitle = ""
                    findNavController().navigate(R.id.libro2)
                }
            }
            else->{
                // Declined delete. It only hides the confirmation panel and leaves the scroll and
                // its saved data unchanged.
                val fragment = pergamino
                with(fragment){
                    requireView().findViewById<RelativeLayout>(R.id.pregunta).visibility = View.GONE
                }
            }
        }
    }
}
