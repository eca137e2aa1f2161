/*
 * Displays one saved entry from BookAdapter.clickedItem on a scroll that zooms in, and hooks the
 * options, edit and delete buttons to PergaminoClickListener with action codes 0 to 3.
 * onViewCreated fills the read-only title and content views, then uses the entry's resId to decide
 * whether those buttons work at all. hideOptions undoes the open state, switching back from the
 * editable fields to the read-only texts. The listener receives this fragment itself, so it can
 * reach the public optionsOpen flag and hideOptions.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import app.adapters.BookAdapter
import app.listeners.PergaminoClickListener

/**
 * Shows one stored entry from the shared BookAdapter.clickedItem, which must be set before this
 * fragment opens; every read uses !!, so a null entry fails here.
 */
class PergaminoRes : Fragment() {
    /**
     * Public flag for whether the options panel is open; within this class it is only ever
     * cleared, by hideOptions.
     */
    var optionsOpen = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide loads the scroll image from the network and shows the bundled pergamino drawable
        // while the load is pending.
        Glide.with(requireContext())
            .load("https://assets.example/wp-content/uploads/wicca/pergamino.png")
            .placeholder(R.drawable.pergamino)
            .into(requireView().findViewById<ImageView>(R.id.pergamino))

        requireView().findViewById<RelativeLayout>(R.id.pergaminocontainer).startAnimation(
            AnimationUtils.loadAnimation(requireContext(),
                R.anim.zoom_in_pergamino)
        )
        // Records the current screen in MainActivity's shared currentTitle.
        MainActivity.currentTitle = "pergamino"

        // An empty title falls back to the sin_titl string for the action bar only; titleRes below
        // still shows the empty text.
        if(BookAdapter.clickedItem!!.title != ""){
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(BookAdapter.clickedItem!!.title)
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.sin_titl))
        }

        requireView().findViewById<TextView>(R.id.titleRes).text = BookAdapter.clickedItem!!.title
        requireView().findViewById<TextView>(R.id.contentRes).text = BookAdapter.clickedItem!!.content
        // Edit and delete start hidden in both branches, so an entry without an id never shows
        // them.
        requireView().findViewById<ImageView>(R.id.delete).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.edit).visibility = View.INVISIBLE

        // Options are only enabled for an entry that has an id
        if (BookAdapter.clickedItem!!.resId!! != -1) {
            // Hides the overlay layers so the options start closed, the same state hideOptions
            // later restores. Because resId is force-unwrapped, a null id crashes; resId 7 enables
            // the options, while -1 leaves them dimmed.
            requireView().findViewById<ImageView>(R.id.delete).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.optionsblocker).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.edit).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.blackfade).visibility = View.INVISIBLE

            (activity as MainActivity).addAnimToBtn(requireView().findViewById<ImageView>(R.id.options))
            // The options button opens and closes the options; the blocker overlay closes them.
            requireView().findViewById<ImageView>(R.id.options).setOnClickListener(PergaminoClickListener(this, 0))
            // Each listener gets this fragment and a code from 0 to 3 that selects its action: 0
            // options, 1 blocker, 2 edit, 3 delete.
            requireView().findViewById<FrameLayout>(R.id.optionsblocker).setOnClickListener(PergaminoClickListener(this, 1))
            (activity as MainActivity).addAnimToBtn(requireView().findViewById<ImageView>(R.id.edit))
            (activity as MainActivity).addAnimToBtn(requireView().findViewById<ImageView>(R.id.delete))

            // Edit swaps in the editable fields and saves on the second tap; delete asks for
            // confirmation first.
            requireView().findViewById<ImageView>(R.id.edit).setOnClickListener(PergaminoClickListener(this, 2))
            requireView().findViewById<ImageView>(R.id.delete)
                .setOnClickListener(PergaminoClickListener(this, 3))
        } else {

            // Without an id the buttons get no listeners and are drawn at half opacity, so with
            // resId -1 all three are visible but do nothing.
            requireView().findViewById<ImageView>(R.id.options).alpha = 0.5f
            requireView().findViewById<ImageView>(R.id.edit).alpha = 0.5f
            requireView().findViewById<ImageView>(R.id.delete).alpha = 0.5f
        }
    }
    /**
     * Returns to read mode. It hides the keyboard, restores the settings icon, fades out edit and
     * the dark overlay, and shows titleRes and contentRes again.
     */
    fun hideOptions() {

        (activity as MainActivity).hideKeyboard()

        requireView().findViewById<ImageView>(R.id.options).setImageResource(R.drawable.setting)

        requireView().findViewById<FrameLayout>(R.id.optionsblocker).visibility = View.INVISIBLE
        // Delete is faded only when it is visible, so an already hidden delete does not flash.
        // Edit and blackfade are always animated.
        if(requireView().findViewById<ImageView>(R.id.delete).visibility == View.VISIBLE) {

            requireView().findViewById<ImageView>(R.id.delete).startAnimation(
                AnimationUtils.loadAnimation(requireContext(),
                    R.anim.fragment_fade_exit)
            )
        }
        requireView().findViewById<ImageView>(R.id.delete).visibility = View.INVISIBLE

        requireView().findViewById<ImageView>(R.id.edit).startAnimation(
            AnimationUtils.loadAnimation(requireContext(),
                R.anim.fragment_fade_exit)
        )
        requireView().findViewById<ImageView>(R.id.edit).visibility = View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.blackfade).startAnimation(
            AnimationUtils.loadAnimation(requireContext(),
                R.anim.fragment_fade_exit)
        )
        requireView().findViewById<FrameLayout>(R.id.blackfade).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.titleRes).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.contentRes).visibility = View.VISIBLE
        optionsOpen = false
        // GONE rather than INVISIBLE, so the editable fields take no layout space while the
        // read-only texts are shown.
        requireView().findViewById<EditText>(R.id.titlepergamino).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.bodymessage).visibility = View.GONE
    }
    /**
     * Only inflates the layout; all view setup happens in onViewCreated, which reads this view
     * through requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pergamino_res, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
