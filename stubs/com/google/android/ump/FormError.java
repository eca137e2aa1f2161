// Stand-in for Google's UMP consent SDK: FormError (only passed to failure listeners).
package com.google.android.ump;

/**
 * This has no error code or message, unlike the real FormError.
 */
public final class FormError {
}
