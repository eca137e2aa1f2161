package app.player;

/**
 * What to play: the file (config), whether playback starts by itself and whether it loops.
 */
public final class PlayRequest {
    /**
     * Final and created with the request, so it is never null; only its path needs setting.
     */
    public final MediaSource config = new MediaSource();
    public boolean autoPlay;
    public boolean looping;
}
