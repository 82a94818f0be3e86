// Stand-in for the Google Mobile Ads SDK's AdRequest (stubs/, see README): built with new AdRequest.Builder().build();
// it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
