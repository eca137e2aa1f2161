package app.player;

import android.content.Context;

/**
 * Prepares the shared player from the settings held by the current PlaybackManager instance.
 */
public final class PrepareTask implements Runnable {
    public final Context appContext;

    public PrepareTask(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        // Reads the singleton at run time, so values set after construction are the ones used.
        PlaybackManager pm = PlaybackManager.instance;
        pm.player.prepare(
            pm.source, pm.position,
            pm.looping, pm.autoplay,
            appContext.getApplicationContext()
        );
    }
}
