package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import j2.p;
import j2.q_2;
import j2.r_2;

/**
 * Loads a work spec by id and records it in the dispatcher. A missing spec, or one where b() is
 * false, changes nothing.
 */
public final class ForegroundWorkSpecTask implements Runnable {

    @Override
    public final void run() {
        q_2 dao = database.n();
        p workSpec = ((r_2) dao).i(workSpecId);
        if (workSpec != null && workSpec.b()) {
            // The map, the list and the call on k change under the same lock, so other holders of
            // dispatcher.f see all three updates together.
            synchronized (dispatcher.f) {
                dispatcher.i.put(workSpecId, workSpec);
                dispatcher.j.add(workSpec);
                dispatcher.k.b(dispatcher.j);
            }
        }
    }

    public ForegroundWorkSpecTask(
            SystemForegroundDispatcher dispatcher,
            WorkDatabase workDatabase,
            String id) {

        this.dispatcher = dispatcher;
        database = workDatabase;
        workSpecId = id;
    }

    public final SystemForegroundDispatcher dispatcher;

    public final WorkDatabase database;

    public final String workSpecId;
}
