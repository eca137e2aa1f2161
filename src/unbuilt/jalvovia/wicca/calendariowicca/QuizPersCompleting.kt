/*
 * Shows one quiz as question cards with tappable answer options, plus an optional native ad and a
 * list of up to four other quizzes. onViewCreated shows the loading state, then either calls
 * showQuiz right away for a quiz already in completedQuizzes or starts a QuizLoader thread with
 * this fragment. showQuiz rebuilds every question card from currentQuiz and calls addOptions for
 * each question's options, and taps are recorded in answerMap. The companion lists and currentQuiz
 * are shared by every instance, and the methods that use binding only work between onCreateView
 * and onDestroyView.
 */
package jalvovia.wicca.calendariowicca

import common.AdLoadListener
import common.Option
import common.Quiz
import common.QuizLoader

import databinding.FragmentQuizPersCompletingBinding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.QuizAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

import compat.SupportActivity

import java.util.ArrayList

class QuizPersCompleting : Fragment() {
    private var handler = Handler(Looper.getMainLooper())
    private var isLoaded = false
    /**
     * Holds the question card views added by showQuiz. An answer tap clears it once the quiz is
     * loaded.
     */
    private val views = mutableListOf<View>()
    /**
     * Maps a question id to the id of the last option tapped for it, so a later tap on the same
     * question overwrites the earlier one. showQuiz empties it.
     */
    private val answerMap = mutableMapOf<String, String>()
    /**
     * Non-null only from onCreateView until onDestroyView. The binding!! calls throw outside that
     * window.
     */
    private var binding: FragmentQuizPersCompletingBinding? = null

    /**
     * These lists and currentQuiz live on the class, not on a fragment instance, so they are kept
     * when the fragment is recreated. currentQuiz starts as an empty Quiz rather than null.
     */
    companion object {
        val quizzes: MutableList<Quiz> = mutableListOf()
        var currentQuiz: Quiz? = Quiz()
        val completedQuizzes: MutableList<Quiz> = mutableListOf()
    }


    /**
     * Lays the options out two per horizontal row. For five options, indices 0, 2 and 4 each start
     * a new row, giving rows of 2, 2 and 1.
     */
    fun addOptions(linearLayout: LinearLayout, questionId: String, options: ArrayList<Option>) {
        var currentRow: LinearLayout? = null

        options.forEachIndexed { index, option ->
            if (index % 2 == 0) {
                currentRow = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    weightSum = 100f
                }
                linearLayout.addView(currentRow)
            }

            // An option with a non-empty imageUrl uses the image template, and any other option
            // uses the plain one.
            val layoutId = if (!option.imageUrl.isNullOrEmpty()) {
                R.layout.answer_template2
            } else {
                R.layout.answer_template
            }

            // The row is passed only so its layout params apply. The view is attached later by
            // currentRow?.addView. currentRow is set at index 0, so it is never null here.
            val itemView = layoutInflater.inflate(layoutId, currentRow, false)
            val textView = itemView.findViewById<TextView>(R.id.ansText)
            val viewBg = itemView.findViewById<ImageView>(R.id.ansBackground)
            // The label is hidden only for an option that has an image and no text.
            if (!option.imageUrl.isNullOrEmpty() && option.text.isEmpty()) {
                textView.visibility = View.GONE
            }
            itemView.tag = option.id

            // Each option's listener works inside its own question's optionsLayout, so a tap never
            // affects the options of other questions.
            itemView.setOnClickListener {
                answerMap[questionId] = option.id
                // This runs only while isLoaded is true: showQuiz resets it to false and sets it
                // once the questions are shown.
                if (isLoaded) {
                    completedQuizzes.add(currentQuiz!!)
                    views.clear()
                    // The shared click counter shows the interstitial on every third counted tap
                    // (3, 6, 9…), and only if one has been set.
                    Some_questions.clicks++
                    if (Some_questions.clicks % 3 == 0) {
                        Some_questions.interstitialAd?.show(requireActivity())
                    }
                }
                try{
                    // The direct children here are the row layouts built above, so the option
                    // views inside them are locked. The clicked view is re-enabled afterwards.
                    for (item in linearLayout.children.flatMap { (it as LinearLayout).children }) {
                        item.isEnabled = false
                        item.isClickable = false
                    }
                }catch (e : Exception){}

                // Together with the loop above, this leaves the tapped option as the only enabled
                // and clickable one in its question, which locks the answer.
                try {
                    it.isEnabled = true
                    it.isClickable = true
                }catch (e : Exception){}
            }



            textView.text = option.text
            // Image answers always use a dark text colour
            if (!option.imageUrl.isNullOrEmpty()) {
                // This writes into the Option object itself, so the changed colour stays on the
                // model after this view is built.
                option.textColor = "#232323"
            }

            // A missing or badly formed colour string makes parseColor throw, and the label falls
            // back to white.
            try {
                textView.setTextColor(Color.parseColor(option.textColor))
            } catch (e: Exception) {
                textView.setTextColor(Color.WHITE)
            }
            if (!option.imageUrl.isNullOrEmpty()) {
                Glide.with(this).load(option.imageUrl).b().h().thumbnail(0.1f).f().into(viewBg)
            } else {
                // The background falls back to black when backgroundColor cannot be parsed.
                try {
                    viewBg.setBackgroundColor(Color.parseColor(option.backgroundColor))
                }catch (e : Exception){viewBg.setBackgroundColor(Color.BLACK)}
            }

            currentRow?.addView(itemView)
        }
    }

    /**
     * Rebuilds the whole quiz screen from currentQuiz. Any exception, including a null binding
     * after the view is destroyed, is caught by the outer try, and the method then stops where it
     * is with isLoaded still false.
     */
    fun showQuiz() {
      try {
          binding!!.descriptionText.text = currentQuiz!!.description
          // The host activity must be MainActivity. Any other host throws here, and nothing below
          // runs.
          var activity = activity as MainActivity
          activity.showLoading(false)

          binding!!.contentLayout.visibility = View.VISIBLE
          binding!!.placeholderLayout.visibility = View.GONE

            // Inicializar el Handler
          handler = Handler(Looper.getMainLooper())

          isLoaded = false
          answerMap.clear()

          // The scroll position is reset and old question and result views are removed so that a
          // repeated call does not stack a second copy of the quiz.
          binding!!.scrollView.scrollTo(0, 0)
          binding!!.questionsContainer.removeAllViews()
          binding!!.resultContainer.removeAllViews()
          val currentActivity = getActivity()
          // The toolbar title is set only when the host is a SupportActivity.
          if (currentActivity is SupportActivity) {
              val supportActionBar = currentActivity.getSupportBar()
              supportActionBar?.setTitle(currentQuiz!!.title) // Actualizar el título de la Toolbar
          }
          binding!!.titleText.text = currentQuiz!!.title
          Glide.with(requireContext()).load(currentQuiz!!.imageUrl).into (binding!!.quizImage)
          Glide.with(requireView())
              .load(currentQuiz!!.imageUrl)
              .H(object : RequestListener<Drawable?> {
                  // Both callbacks return false, so Glide goes on with its own handling of the
                  // failure or the loaded image.
                  override fun onLoadFailed(
                      e: GlideException?,
                      model: Any?,
                      target: Target<Drawable?>?,
                      isFirstResource: Boolean
                  ): Boolean {
                      return false
                  }

                  override fun onResourceReady(
                      resource: Drawable,
                      model: Any,
                      target: Target<Drawable?>?,
                      dataSource: DataSource,
                      isFirstResource: Boolean
                  ): Boolean {


                      return false
                  }
              })
              .K()
          showAd()
          var i = 0
          for (question in currentQuiz!!.questions) {
              val itemView = layoutInflater.inflate(R.layout.question_template1, null)
              val textView = itemView.findViewById<TextView>(R.id.questionText)
              val viewBg = itemView.findViewById<ImageView>(R.id.ansBackground)
              textView.text = question.text
              try {
                  textView.setTextColor(Color.parseColor(question.textColor))
              }catch (e : Exception){
                  textView.setTextColor(Color.WHITE)
              }
              // A question with an imageUrl loads that image into its background. Otherwise
              // backgroundColor is parsed, with black as the fallback.
              if (!question.imageUrl.isNullOrEmpty()) Glide.with(this).load(question.imageUrl).b().h().thumbnail(0.1f).f().into(
                  viewBg
              ) else {
                  try {
                      viewBg.setBackgroundColor(Color.parseColor(question.backgroundColor))
                  }catch (e : Exception){viewBg.setBackgroundColor(Color.BLACK)}
              }

              val linearLayout = itemView.findViewById<LinearLayout>(R.id.optionsLayout)
              addOptions(linearLayout, question.id, question.options)

              views.add(itemView)
              binding!!.questionsContainer.addView(itemView)
              if(++i % 3 == 0) {
                  MainActivity.currentScreen
              }

          }
          // Reached only if every question card was built without an exception.
          isLoaded = true




      }catch (e : Exception){}
    }



    /**
     * Does nothing when ads are disabled. Otherwise it adds the template view to adContainer at
     * once and fills it in the forNativeAd callback when the ad arrives.
     */
    fun showAd(){
        if (MainActivity.adsDisabled) {
            return
        }
        val nativeTemplate1 = layoutInflater.inflate(R.layout.native_template1, binding!!.questionsContainer, false)
        val templateView_pide_result = nativeTemplate1.findViewById<TemplateView>(R.id.tv_result)
        val params_pide_result =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Bottom margin of 8dp in pixels. At a density of 2.75 this is 22.0, which becomes 22.
        params_pide_result.setMargins(0, 0, 0, (requireContext().resources.displayMetrics.density * 8).toInt())
        nativeTemplate1.layoutParams = params_pide_result
        val builder_pide_result = AdLoader.Builder(requireContext(), "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx")
        val adLoader_pide_result = builder_pide_result.forNativeAd { nativeAd: NativeAd ->
            val styles_pide_result = NativeTemplateStyle.Builder()
            templateView_pide_result.setStyles(styles_pide_result.build())
            templateView_pide_result.setNativeAd(nativeAd)
        }.withAdListener(AdLoadListener()).build()
        adLoader_pide_result.loadAd(AdRequest.Builder().build())
        binding!!.adContainer.addView(nativeTemplate1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_quiz_pers_completing, container, false)
        binding = FragmentQuizPersCompletingBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so a later showQuiz call fails on binding!! and is
        // caught.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentScreen = "quiz"
        var activity = activity as MainActivity
        activity.showLoading(true)
        // The content stays INVISIBLE, keeping its space, until showQuiz makes it VISIBLE.
        binding!!.contentLayout.visibility = View.INVISIBLE

        binding!!.headerLayout.visibility = View.GONE
        binding!!.footerLayout.visibility = View.GONE
        // A quiz counts as seen when an entry in completedQuizzes has the same id. In that case
        // currentQuiz is replaced by that stored instance and shown without loading.
        var quiz = completedQuizzes.find { it.id == currentQuiz!!.id }
        if (quiz != null) {
            currentQuiz = completedQuizzes.find { it.id == currentQuiz!!.id }
            showQuiz()
        } else {
            // Otherwise a QuizLoader for this fragment runs on a new background thread, and the
            // loading indicator stays on.
            Thread(QuizLoader(this, 0)).start()
        }

        // With ten quizzes including the current one, the other nine are shuffled and four are
        // taken. With fewer than four others, all of them are shown.
        val filteredQuizzes = quizzes.filter { it.id != currentQuiz!!.id }.shuffled().take(4)
        val randomQuizzes = filteredQuizzes.toMutableList()
        // Configurar el RecyclerView cuando la vista ha sido creada
        binding!!.quizzesRecycler.setHasFixedSize(true)
        binding!!.quizzesRecycler.layoutManager = LinearLayoutManager(context)

        // Crear un adaptador con las definiciones
        val adapter = context?.let { QuizAdapter(it, activity, randomQuizzes) }

        // Asignar el adaptador al RecyclerView
        binding!!.quizzesRecycler.adapter = adapter
        adapter?.d()
    }

}
