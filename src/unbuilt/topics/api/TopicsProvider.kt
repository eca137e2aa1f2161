/*
 * The suspend topics fetch is exposed as a Guava ListenableFuture for callers that cannot use
 * coroutines. The wrapper is held as a TopicsFetcher, and each request runs in async on the
 * Default dispatcher, with the resulting Deferred converted to the future.
 */
package topics.api

import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import service.TopicsFetcher
import topics.wrapper.TopicsManagerWrapper
import topics.wrapper.TopicsRequest
import topics.wrapper.TopicsResponse

abstract class TopicsProvider {

    class TopicsJavaImpl(
        topicsManager: TopicsManagerWrapper
    ) : TopicsProvider() {
        private val delegate: TopicsFetcher = topicsManager

        fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse> {
            // Every call builds a new scope that is not tied to any lifecycle.
            val scope = CoroutineScope(Dispatchers.Default)
            val future = scope.async {
                delegate.getTopics(request)
            }
            return future.asListenableFuture()
        }
    }
}
