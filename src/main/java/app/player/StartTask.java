package app.player;

import android.content.Context;

/**
 * Fills a PlaybackManager (music, ambient or effect slot) from a play request and prepares its
 * player, which starts playing once prepared.
 */
public final class StartTask implements Runnable {
    public final PlaybackManager manager;
    public final PlayRequest request;
    public final Context context;

    public StartTask(PlaybackManager manager, PlayRequest request, Context context) {
        this.manager = manager;
        this.request = request;
        this.context = context;
    }

    @Override
    public void run() {
        // A refused source leaves the manager's current state untouched.
        if (!manager.canPlay(request.config)) {
            return;
        }
        manager.source = request.config;
        manager.autoplay = request.autoPlay;
        manager.looping = request.looping;
        // A new request always starts from the beginning.
        manager.position = 0;
        // The player is reused across requests; only the first request creates one.
        if (manager.player == null) {
            manager.player = new AudioPlayer();
        }
        manager.player.listener = manager;
        // Prepared on the calling thread, not posted.
        new PrepareTask(manager, context).run();
    }
}
