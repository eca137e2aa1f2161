package app.player;

import android.media.MediaPlayer;

public final class PlaybackManager implements PlaybackListener {
    public boolean autoplay;
    public boolean enabled = true;
    public AudioPlayer player;
    public int position;
    public boolean looping;
    public MediaSource source;
    // Playback state code: 2 initially, set to 3 when playback starts and 5 when it completes
    public int state = 2;

    public static PlaybackManager instance;
    // The ambience players, the same design as the music one: the first picked sound and the second
    public static PlaybackManager ambient;
    public static PlaybackManager effect;

    // State code Meditation sets when it pauses a player in onStop; its onResume prepares it again
    public interface State {
        int PAUSED = 4;
    }

    /**
     * Stops and frees the player and its queued next one, drops the source, and always clears the
     * singleton even when it was already null.
     */
    public static void releaseInstance() {
        if (instance != null) {
            AudioPlayer player = instance.player;
            if (player != null) {
                // release locks the player, so prepare and createPlayer, which lock the same
                // object, cannot run while it is torn down.
                player.release();
            }
            instance.source = null;
        }
        instance = null;
    }

    /**
     * Refuses playback when disabled, when the source or its URL is null, or while an existing
     * source is still actively playing.
     */
    public synchronized boolean canPlay(MediaSource src) {
        if (!enabled) {
            return false;
        }

        if (src == null) {
            return false;
        }

        if (src.getUrl() == null) {
            return false;
        }

        if (source != null) {
            if (player != null) {
                boolean playing;
                try {
                    MediaPlayer current = player.current;
                    // Ready is checked before isPlaying because isPlaying can throw on a player
                    // that was never set up.
                    playing = current != null && player.ready && current.isPlaying();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    playing = false;
                }

                if (playing) {
                    return false;
                }
            }
        }

        return true;
    }
}
