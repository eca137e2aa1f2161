// Stand-in for Google Mobile Ads: RequestConfiguration (+Builder). Holds nothing.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    public static final class Builder {
        /**
         * The tag is ignored, so build() carries no under-age setting.
         */
        public Builder setTagForUnderAgeOfConsent(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
