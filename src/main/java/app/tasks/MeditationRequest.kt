package app.tasks

import android.os.Handler
import android.os.Looper
import jalvovia.wicca.calendariowicca.MainActivity
import jalvovia.wicca.calendariowicca.Meditation
import sync.PutData

/**
 * Asks the content server for the meditation sound catalogue, sending the stored catalogue version
 * so the server can answer "uptodate", and hands the answer to TaskRunnable 11 on the main thread.
 */
class MeditationRequest(private val meditation: Meditation) : Runnable {

    // Read when the request is built, on the main thread; -1 when no catalogue was saved yet.
    private val version = (meditation.activity as MainActivity).getFloatPreference("meditationVersion")

    override fun run() {
        // The float goes as text, for example "-1.0" when no catalogue was saved.
        val putData = PutData(MainActivity.baseUrl + "meditations", "POST", arrayOf("version"), arrayOf(version.toString()))
        // onComplete runs only after a successful put. Branch 11 is posted either way, so it also
        // receives a failed request.
        if (putData.startPut()) {
            putData.onComplete()
        }
        Handler(Looper.getMainLooper()).post(TaskRunnable(11, putData, meditation))
    }
}
