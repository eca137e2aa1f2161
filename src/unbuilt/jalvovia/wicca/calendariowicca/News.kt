/*
 * Shows one selected entry: its title, a banner image loaded with Glide, its HTML text in a
 * transparent web view, and a one-column list of up to three more entries. It also sets up a
 * rating strip of five page buttons. onCreateView must create the binding first, because
 * onViewCreated and selectPage read it. selectPage relies on pageButtons, which onViewCreated
 * fills only when the stored "rated" value is not 1.
 */
package jalvovia.wicca.calendariowicca

import tasks.ScrollRunnable

import imaging.ImageOptions

import ui.ImageLoadListener
import ui.MenuEntry
import ui.PageClickListener
import ui.PageWebViewClient

import databinding.NewsBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import adapters.MenuAdapter

import com.bumptech.glide.Glide

class News: Fragment() {

    /**
     * Set in onCreateView, and read with !! everywhere else, so it must be set before any other
     * member runs.
     */
    var binding: NewsBinding? = null

    /**
     * Kept in the same order as the listener indices 0 to 4, so position i in this list is the
     * button given index i.
     */
    var pageButtons: ArrayList<ImageButton>? = null
    /**
     * Records the last value passed to selectPage.
     */
    var selectedIndex = 0

    // Highlights the buttons up to index and shows the overlay for the selection
    fun selectPage(index: Int) {
        binding!!.scrollHost.post(ScrollRunnable(this, 4))
        binding!!.overlay.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out))
        // All five are reset first, so a smaller index after a larger one leaves no stale
        // highlights.
        binding!!.pageButton1.setBackgroundResource(R.drawable.page_button_inactive)
        binding!!.pageButton2.setBackgroundResource(R.drawable.page_button_inactive)
        binding!!.pageButton3.setBackgroundResource(R.drawable.page_button_inactive)
        binding!!.pageButton4.setBackgroundResource(R.drawable.page_button_inactive)
        binding!!.pageButton5.setBackgroundResource(R.drawable.page_button_inactive)
        // Highlights the first index buttons, so index must be between 0 and 5. For example, 3
        // lights positions 2, 1 and 0, and 0 lights none.
        for (i in index-1 downTo 0)
            pageButtons!![i].setBackgroundResource(R.drawable.page_button)
        binding!!.pageNav.visibility = View.VISIBLE
        binding!!.overlay.visibility = View.VISIBLE
        selectedIndex = index
        binding!!.overlay.alpha = 1F
        // Once a page is chosen, a click on the overlay sends index 5 to the same listener class
        // the buttons use.
        binding!!.overlay.setOnClickListener(
            PageClickListener(
                this, 5
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attaching the view to the fragment manager. The root returned here
        // becomes the fragment's view.
        binding = NewsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentScreen = "news"

        val mainActivity = activity as MainActivity
        binding!!.titleText.text = MainActivity.selectedEntry!!.title
        // Both are hidden here. The load listener below receives this fragment, so it can act on
        // the result.
        binding!!.bannerImage.visibility = View.INVISIBLE
        binding!!.bannerCard.visibility = View.GONE

        Glide.with(requireView())
            .load(MainActivity.selectedEntry!!.imageUrl)
            .apply(ImageOptions().override(800, 800))
            .H(ImageLoadListener(mainActivity, this, 1))
            .K()
        binding!!.webView.apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            // A fully transparent background, together with the transparent body CSS, lets the
            // views behind show through.
            setBackgroundColor(0x00000000)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // These settings keep the web view and its children from taking focus.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            isFocusable = false
            isFocusableInTouchMode = false
            webViewClient = PageWebViewClient(1)
            // The entry text goes straight into the body as HTML. With a null base URL, relative
            // links in it have no base to resolve against.
            loadDataWithBaseURL(null, """
            <html>
            <head>
                <style>
                    body {
                        background-color: transparent;
                        color: white;
                        margin: 0;
                        padding: 10px;
                        font-family: Arial, sans-serif;
                        -webkit-user-select: none; /* Safari */
                        -moz-user-select: none;    /* Firefox */
                        -ms-user-select: none;     /* Internet Explorer/Edge */
                        user-select: none;
                    }
                    .container {
                        font-family: Arial, sans-serif;
                    }
                    h1, h2, h3 {
                        color: white;
                    }
                    p {
                        color: white;
                    }
                </style>
            </head>
            <body>
                ${MainActivity.selectedEntry!!.text}
            </body>
            </html>
        """.trimIndent(), "text/html", "UTF-8", null)
        }

        // The three entries after the selected one; a random other entry stands in where the list runs out
        val items = ArrayList<MenuEntry>()
        val selected = MenuFragment.menuEntries.firstOrNull { it.id == MainActivity.selectedEntry!!.id }
        // If no id matches, indexOf gives -1, so the lookups below take positions 0, 1 and 2.
        val index = MenuFragment.menuEntries.indexOf(selected)
        try {
            // An out-of-range position throws and falls to the catch. For example, with 5 entries
            // and the selection at 3, position 4 is added, then 5 and 6 each fail and pick a
            // random entry.
            items.add(MenuFragment.menuEntries[index+1])
        } catch (e: Exception) {
            try {
                // Only entries that are not the selection and not already listed qualify, so no
                // entry is added twice. A list of 2 can yield just one item.
                val candidates = MenuFragment.menuEntries.filter { it.id != MainActivity.selectedEntry!!.id && it !in items }
                if (candidates.isNotEmpty())
                    items.add(candidates.random())
            } catch (ignored: Exception) { }
        }
        try {
            items.add(MenuFragment.menuEntries[index+2])
        } catch (e: Exception) {
            try {
                val candidates = MenuFragment.menuEntries.filter { it.id != MainActivity.selectedEntry!!.id && it !in items }
                if (candidates.isNotEmpty())
                    items.add(candidates.random())
            } catch (ignored: Exception) { }
        }
        try {
            items.add(MenuFragment.menuEntries[index+3])
        } catch (e: Exception) {
            try {
                val candidates = MenuFragment.menuEntries.filter { it.id != MainActivity.selectedEntry!!.id && it !in items }
                if (candidates.isNotEmpty())
                    items.add(candidates.random())
            } catch (ignored: Exception) { }
        }
        // A span count of 1 lays the grid out as a single column.
        binding!!.recyclerView.layoutManager = GridLayoutManager(context, 1)
        // This is null if the fragment has no context, and the recycler then gets no adapter.
        val menuDisplayAdapter = context?.let { MenuAdapter(it, mainActivity, items, R.layout.list_item, 1) }
        binding!!.recyclerView.adapter = menuDisplayAdapter
        menuDisplayAdapter?.notifyDataSetChanged()

        // A stored value of 1 means the rate prompt is never shown. In that case the page buttons
        // get no listeners and pageButtons stays null.
        if (mainActivity.readFloat("rated") == 1F)
            binding!!.rateButton.visibility = View.GONE
        else {
            binding!!.pageButton1.setOnClickListener(PageClickListener(this, 0))
            binding!!.pageButton2.setOnClickListener(PageClickListener(this, 1))
            binding!!.pageButton3.setOnClickListener(PageClickListener(this, 2))
            binding!!.pageButton4.setOnClickListener(PageClickListener(this, 3))
            binding!!.pageButton5.setOnClickListener(PageClickListener(this, 4))
            pageButtons = arrayListOf(
                binding!!.pageButton1,
                binding!!.pageButton2,
                binding!!.pageButton3,
                binding!!.pageButton4,
                binding!!.pageButton5
            )
            binding!!.rateButton.visibility = View.VISIBLE
            // The strip and overlay start hidden, and selectPage makes them visible.
            binding!!.pageNav.visibility = View.GONE
            binding!!.overlay.visibility = View.GONE
        }
    }

}
