// Stand-in for the UMP SDK's ConsentRequestParameters (stubs/, see README): built with
// new ConsentRequestParameters.Builder().build(); it carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    /**
     * The Builder here has no setters.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
