/*
 * The callback-based platform TopicsManager is adapted into one suspend call. getTopics builds a
 * GetTopicsRequest from the request's ads SDK name, suspends until the platform reports an
 * outcome, and maps each returned topic into a TopicItem inside a TopicsResponse. Lint's NewApi
 * check is suppressed, so no API-level check happens in this class.
 */
package topics.wrapper

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import service.TopicsFetcher

@SuppressLint("NewApi")
open class TopicsManagerWrapper(
    private val topicsManager: TopicsManager
) : TopicsFetcher() {

    /**
     * A platform error reaches the outcome receiver and is rethrown from this suspend call.
     */
    override suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val topicsRequest = buildRequest(request)
        return toTopicsResult(requestTopics(topicsRequest))
    }

    /**
     * The builder is given only the ads SDK name, and the method is open so subclasses can build
     * the request differently.
     */
    open fun buildRequest(
        request: TopicsRequest
    ): GetTopicsRequest =
        GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()

    // Runs the platform callback on the calling thread and resumes the coroutine with its outcome
    private suspend fun requestTopics(
        request: GetTopicsRequest
    ): GetTopicsResponse = suspendCancellableCoroutine { continuation ->
        topicsManager.getTopics(
            request,
            Runnable::run,
            continuation.asOutcomeReceiver()
        )
    }

    /**
     * Topics keep their order, each carrying topicId, taxonomyVersion and modelVersion. An empty
     * topic list gives an empty response.
     */
    fun toTopicsResult(response: GetTopicsResponse): TopicsResponse =
        TopicsResponse(
            response.topics.map {
                TopicItem(
                    it.topicId,
                    it.taxonomyVersion,
                    it.modelVersion
                )
            }
        )
}
