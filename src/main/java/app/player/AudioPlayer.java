package app.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

/**
 * Wraps a current MediaPlayer and, for gapless repeat, a second one chained to follow it.
 */
public final class AudioPlayer {
    public static final int LOG_LEVEL = 0;
    public Context context;
    public MediaPlayer current;
    public MediaPlayer next;
    public boolean ready;
    public int position;
    public MediaSource source;
    public float volume = 0.7f;
    public PlaybackListener listener;

    /**
     * Requires source to be set first; a null source throws here. The prepared listener is set
     * before preparation starts, so a quick preparation cannot finish before it is there.
     */
    public synchronized MediaPlayer createPlayer(Context context, MediaPlayer.OnPreparedListener onPrepared) {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(onPrepared);
        player.setVolume(volume, volume);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        if (source.getUrl() != null) {
            try {
                player.setDataSource(context, Uri.parse(source.getUrl()));
                player.prepareAsync();
                // Ready means preparation has started, not finished; a player with a null URL is
                // returned unprepared.
                ready = true;
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }

        return player;
    }

    /**
     * Stops and frees the current player and the queued next one; prepare and
     * PlaybackManager.releaseInstance tear down through it too.
     */
    public synchronized void release() {
        ready = false;
        if (current != null) {
            // Reset before release so the native player leaves any playing or preparing state
            // first.
            current.reset();
            current.release();
            current = null;
        }
        if (next != null) {
            next.release();
            next = null;
        }
    }

    public MediaPlayer.OnPreparedListener preparedHandler =
        new MediaPlayer.OnPreparedListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // Runs on a new thread so the callback returns at once; the chaining holds the lock
                // that prepare and release take, so neither player is swapped or freed meanwhile.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AudioPlayer.this) {
                            // Both players must exist before next can be chained behind current.
                            if (current != null && next != null) {
                                try {
                                    current.setNextMediaPlayer(next);
                                    current.setOnCompletionListener(completionHandler);
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            }
                        }
                    }
                }).start();
            }
        };

    public MediaPlayer.OnCompletionListener completionHandler =
        new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                // Promotes next to current and queues a new next, mirroring CompletionListener on
                // a separate thread, under the lock that prepare and release take.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AudioPlayer.this) {
                            if (next != null) {
                                current = next;
                                next = createPlayer(context, preparedHandler);

                                // The finished player is released only after a successor took its
                                // place; otherwise it is left as is.
                                mp.release();
                            }
                        }
                    }
                }).start();
            }
        };

    public MediaPlayer.OnBufferingUpdateListener bufferingHandler =
        new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Buffering progress is not reported
            }
        };

    /**
     * Replaces any existing player with a new one for the given source and starts asynchronous
     * preparation.
     */
    public synchronized void prepare(MediaSource source, int position,
                                     final boolean repeat, final boolean loopOnly,
                                     final Context context) {
        // Store the context
        this.context = context;

        // Store track info and position
        this.source = source;
        this.position = position;

        // If a player already exists, shut it down.
        if (current != null) {
            try {
                // A playing player is unchained from next first so stopping it does not hand
                // playback to the queued player, which is then freed.
                if (current.isPlaying()) {
                    synchronized (this) {
                        if (next != null) {
                            try {
                                current.setNextMediaPlayer(null);
                                next.release();
                                next = null;
                            } catch (Exception e) {
                                e.getLocalizedMessage();
                            }
                        }
                    }
                    current.stop();
                }
                // Teardown runs even when not playing, so a paused or preparing player, and a next
                // one still queued behind it, are also freed.
                release();
            } catch (Exception e) {
                // ignore
            }
        }

        // Create and prepare new player
        // The PreparedListener seeks using this.position, assigned above, not its constructor
        // argument.
        current = createPlayer(context, new PreparedListener(this, position, repeat, loopOnly, context));
        current.setOnCompletionListener(new CompletionListener(this, repeat, loopOnly, context));

        // Subscribe to buffering updates
        if (source.getUrl() != null) {
            // Source is already required non-null by createPlayer, so only the URL is checked
            // here.
            current.setOnBufferingUpdateListener(bufferingHandler);
        }
    }
}
