package app.player;

/**
 * What a player reports its state to: the PlaybackManager that holds it.
 */
public interface PlaybackListener {
}
