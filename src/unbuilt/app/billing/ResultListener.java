/*
 * Completes a future held by a completer once the source finishes, turning the Throwable it
 * receives into a value, a cancellation or a failure.
 */
package app.billing;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import s.d_2;

import w7.c0_2;

public final class ResultListener extends Lambda implements Function1 {

    @Override
    public final Object invoke(final Object p1) {
        final Throwable t = (Throwable) p1;
        // A null Throwable means success, so the value is read from source.e().
        if (t == null) {
            final Object result = source.e();
            completer.d = true;
            final d_2<Object> future = completer.b;
            boolean completed = false;
            if (future != null) {
                final s.a_2 delegate = future.d;
                // A null result is replaced by s.a_2.i before it is handed to s.a_2.h.b.
                final Object value = result == null ? s.a_2.i : result;
                if (s.a_2.h.b(delegate, null, value)) {
                    s.a_2.b(delegate);
                    completed = true;
                }
            }

            // The completer's three references are cleared only when s.a_2.h.b accepted the value,
            // so a rejected attempt leaves them in place.
            if (completed) {
                completer.a = null;
                completer.b = null;
                completer.c = null;
            }
        } else if (t instanceof CancellationException) {
            completer.d = true;
            final d_2<Object> future = completer.b;
            // A CancellationException cancels the future with interruption allowed; references are
            // cleared only if cancel returns true.
            if (future != null && future.d.cancel(true)) {
                completer.a = null;
                completer.b = null;
                completer.c = null;
            }
        } else {
            completer.d = true;
            final d_2<Object> future = completer.b;
            boolean completed = false;
            if (future != null) {
                final s.a_2 delegate = future.d;
                // Any other Throwable is wrapped in s.a_2.c_2 and offered the same way as a value.
                final s.a_2.c_2 failure = new s.a_2.c_2(t);
                if (s.a_2.h.b(delegate, null, failure)) {
                    s.a_2.b(delegate);
                    completed = true;
                }
            }

            if (completed) {
                completer.a = null;
                completer.b = null;
                completer.c = null;
            }
        }

        return Unit.INSTANCE;
    }

    public ResultListener(
            s.b_2<Object> completer,
            c0_2<Object> source) {

        super(1);
        this.completer = completer;
        this.source = source;
    }

    public final s.b_2<Object> completer;

    public final c0_2<Object> source;
}
