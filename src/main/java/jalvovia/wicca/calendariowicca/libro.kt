/*
 * Shows the user's saved book entries in a two-column grid with a header image and a button wired
 * to ClearClickListener. loadBooks reads the index list stored under category through
 * MainActivity, fetches each entry's title and content by index, and installs a fresh BookAdapter.
 * With no saved indices it shows a single welcome entry instead. onViewCreated configures the grid
 * before calling loadBooks. ErrorWatcher hides the error label as soon as the watched text
 * changes.
 */
package jalvovia.wicca.calendariowicca

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BookAdapter
import app.listeners.ClearClickListener
import com.bumptech.glide.Glide
import models.BookItem

class libro : Fragment() {
    private var items = ArrayList<BookItem>()
    private var adapter: BookAdapter?=null
    /**
     * The key passed to loadIntList; a different value would read a different saved index list.
     */
    val category = "libro"
    // Views are looked up once and kept until the fragment's view is destroyed
    private val viewCache = hashMapOf<Int, View>()
    /**
     * Null results return early and are not stored, so a later call looks again; ErrorWatcher also
     * looks views up through here.
     */
    private fun findViewCached(id: Int): View? =
        viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    companion object{
        const val defaultIndex =0
    }

    /**
     * Rebuilds both items and adapter on every call, so calling it again refreshes the grid
     * without duplicates. It must run while the view exists, or the RecyclerView cast throws on
     * null.
     */
    fun loadBooks() {
        items = ArrayList()
        val favIndices = (activity as MainActivity).loadIntList(category)
        if (favIndices.isNotEmpty()) {
            for (index in favIndices) {
                val title = (activity as MainActivity).getIndexedPreference(index, "libro_title")
                val content = (activity as MainActivity).getIndexedPreference(index, "libro_content")
                // The stored index travels with the item; e.g. saved indices [0, 3] give two items
                // carrying 0 and 3.
                items.add(BookItem(null, title, content, index,""))
            }
        } else {
            // -1 stands in for a stored index, because the welcome entry has no saved title or
            // content.
            items.add(BookItem(null,  getString(R.string.bienvenido), getString(R.string.firstmessage),-1,""))

        }

        adapter= context?.let {
            BookAdapter(
                it,
                activity as MainActivity,
                items
            )
        }

        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.apply {
            // this@libro selects the fragment's adapter rather than the RecyclerView's own
            // property.
            this.adapter=this@libro.adapter
        }
        adapter?.notifyDataSetChanged()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_libro, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).addAnimToBtn(findViewCached(R.id.crear)as ImageView)

        // No disk cache strategy is set, so Glide's default applies; the bundled pergamino
        // drawable shows until loading ends.
        Glide.with(requireContext())
            .load("https://assets.example/wp-content/uploads/wicca/pergamino.png")
            .placeholder(R.drawable.pergamino)
            .into(findViewCached(R.id.pergamino)as ImageView)
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.setHasFixedSize(true)
        findViewCached(R.id.menuitemsRes).let { it as RecyclerView }.layoutManager= GridLayoutManager(context,2)

        // Runs only after the layout manager is set, so the new adapter lands on a fully
        // configured grid.
        loadBooks()

        findViewCached(R.id.crear).let { it as ImageView }.setOnClickListener(ClearClickListener(this,3))
    }

    /**
     * Unlike altar and jars, this screen neither dims nor shows the stars.
     */
    override fun onStop() {
        super.onStop()
    }
    class ErrorWatcher(private val fragment: libro) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            // No se necesita implementación
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // INVISIBLE hides the label but keeps its space, so the layout does not shift while
            // typing. The cast throws if the fragment's view is already gone.
            fragment.findViewCached(R.id.error).let { it as TextView }.visibility = View.INVISIBLE
        }

        override fun afterTextChanged(editable: Editable) {
            // No se necesita implementación
        }
    }

}
