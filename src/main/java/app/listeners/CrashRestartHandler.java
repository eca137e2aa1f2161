/*
 * Restarts the app after any uncaught exception by starting ProcessPhoenix's PhoenixActivity. It
 * passes that activity the app's launcher intent and the crashed process id. The restart runs on
 * the crashing thread, using the host activity as its context.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.processphoenix.PhoenixActivity;

import jalvovia.wicca.calendariowicca.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
    public final MainActivity activity;

    public CrashRestartHandler(MainActivity host) {
        activity = host;
    }

    @Override
    final public void uncaughtException(Thread thread, Throwable e) {
        Context context = activity;
        // Relaunch the app's launcher activity through ProcessPhoenix after a crash
        Intent[] intents = new Intent[1];
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launcher activity has no launch intent; the handler then throws
        // instead of restarting.
        if (launchIntent == null) {
            throw new IllegalStateException("Unable to determine default activity for " + packageName
                    + ". Does an activity specify the DEFAULT category in its intent filter?");
        }
        intents[0] = launchIntent;
        // NEW_TASK together with CLEAR_TASK discards the old task, so the relaunched launcher
        // activity starts in a fresh task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent restartIntent = new Intent(context, PhoenixActivity.class);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // PhoenixActivity reads the intents to relaunch from this list, under the fixed extra key.
        restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", new ArrayList<>(Arrays.asList(intents)));
        // Passes the current pid so the restart activity can identify the crashed process.
        restartIntent.putExtra("phoenix_main_process_pid", android.os.Process.myPid());
        context.startActivity(restartIntent);
    }
}
