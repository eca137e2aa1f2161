/*
 * Handles the end of a track that AudioPlayer.prepare started. With repeat and loopOnly both set,
 * it promotes the queued next player and queues a fresh one; otherwise it rewinds the saved
 * position to 0 and records state 5.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;
    public final boolean repeat;
    public final boolean loopOnly;
    public final Context context;

    public CompletionListener(AudioPlayer owner, boolean repeat, boolean loopOnly, Context context) {
        this.owner = owner;
        this.repeat = repeat;
        this.loopOnly = loopOnly;
        this.context = context;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeat && loopOnly) {
            owner.current = owner.next;
            owner.next = owner.createPlayer(context, owner.preparedHandler);
            // mp is the finished player, no longer referenced as current, so releasing it frees
            // nothing still in use.
            mp.release();
        } else {
            owner.position = 0;

            // The listener must be a PlaybackManager, since it is cast.
            if (owner.listener != null) {
                ((PlaybackManager) owner.listener).state = 5;
            }
        }
    }
}
