package app.player;

import android.content.Context;

/**
 * Prepares the shared player from the settings held by the current PlaybackManager instance, or
 * by the given manager (an ambience slot).
 */
public final class PrepareTask implements Runnable {
    public final Context appContext;
    public final PlaybackManager manager;

    public PrepareTask(Context appContext) {
        this(null, appContext);
    }

    public PrepareTask(PlaybackManager manager, Context appContext) {
        this.manager = manager;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        // Reads the singleton at run time, so values set after construction are the ones used.
        PlaybackManager pm = manager != null ? manager : PlaybackManager.instance;
        pm.player.prepare(
            pm.source, pm.position,
            pm.looping, pm.autoplay,
            appContext.getApplicationContext()
        );
    }
}
