/*
 * Builds one of three objects on each get() call, chosen by caseId, by reading five injected
 * sources and casting their values to the constructor's parameter types. Sources are held as plain
 * Objects and cast to ValueSource only when get() runs, so a wrong type fails then, not at
 * construction. Every call builds a new instance and nothing is cached.
 */
package app.provider;

import config.Config;
import core.Cache;
import core.Clock;
import core.Encoder;
import factory.ValueFactory;
import inject.ValueSource;
import java.util.concurrent.Executor;
import logging.Logger;
import presentation.Dispatcher;
import presentation.Formatter;
import presentation.Parser;
import presentation.Presenter;
import reporting.Reporter;
import store.Store;
import store.TaskRunner;

public final class SwitchingProvider implements ValueFactory {
    public final Object firstProvider;

    public final Object secondProvider;

    public final Object thirdProvider;

    public final Object fourthProvider;

    public final Object fifthProvider;

    /** Selects which object get() builds from the sources. */
    public final int caseId;

    public SwitchingProvider(Object firstProvider, Object secondProvider, Object thirdProvider, Object fourthProvider, Object fifthProvider, int caseId) {
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // caseId 0 builds a Repository, 1 a TaskRunner, and any other value, negative included, a
        // Presenter; e.g. caseId 5 takes the Presenter branch.
        if (this.caseId != 0) {
            if (this.caseId != 1) {
                // The fifth source is passed as the ValueSource itself, unlike every other
                // argument, so Presenter gets the source rather than one value read from it.
                return new Presenter((Config)((ValueSource) this.firstProvider).get(), (Config)((ValueSource) this.secondProvider).get(), (Parser)((ValueSource) this.thirdProvider).get(), (Formatter)((ValueSource) this.fourthProvider).get(), (ValueSource) this.fifthProvider);
            }
            return new TaskRunner((Executor)((ValueSource) this.firstProvider).get(), (Logger)((ValueSource) this.secondProvider).get(), (Cache)((ValueSource) this.thirdProvider).get(), (Dispatcher)((ValueSource) this.fourthProvider).get(), (Reporter)((ValueSource) this.fifthProvider).get());
        }
        return new Repository((Config)((ValueSource) this.firstProvider).get(), (Config)((ValueSource) this.secondProvider).get(), (Store)((ValueSource) this.thirdProvider).get(), (Clock)((ValueSource) this.fourthProvider).get(), (Encoder)((ValueSource) this.fifthProvider).get());
    }
}
