// Stand-in for Google's UMP consent SDK: ConsentRequestParameters (+Builder). Holds nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        /**
         * The flag is dropped. The real parameters carry it to the consent request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
