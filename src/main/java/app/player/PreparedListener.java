/*
 * Starts playback once a player built by AudioPlayer.prepare is ready. It seeks to the owner's
 * stored position. With repeat and loopOnly both set, it turns off built-in looping and queues a
 * second player for chaining; otherwise it loops per repeat alone. It then starts and records
 * state 3.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;
    public final boolean repeat;
    public final boolean loopOnly;
    public final Context context;

    public PreparedListener(AudioPlayer owner,
                     @SuppressWarnings("UnusedParameters") int position,
                     boolean repeat, boolean loopOnly, Context context) {
        this.owner = owner;
        this.repeat = repeat;
        this.loopOnly = loopOnly;
        this.context = context;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // Read from the owner when preparation ends, so prepare's value is used; 0 skips the
            // seek.
            int position = owner.position;
            if (position != 0) {
                mp.seekTo(position);
            }

            if (repeat && loopOnly) {
                mp.setLooping(false);
                // preparedHandler chains this player behind current once ready, and
                // completionHandler swaps them when a track ends.
                owner.next = owner.createPlayer(context, owner.preparedHandler);
                owner.next.setOnCompletionListener(owner.completionHandler);
                owner.next.setOnBufferingUpdateListener(owner.bufferingHandler);
            } else {
                // Plain looping is handled by MediaPlayer itself, and follows the repeat request.
                mp.setLooping(repeat);
            }

            mp.start();

            if (owner.listener != null) {
                ((PlaybackManager) owner.listener).state = 3;
            }
        } catch (Exception e) {
            // Failures are swallowed; if one comes before start, the player stays silent and the
            // state unchanged.
            e.getLocalizedMessage();
        }
    }
}
