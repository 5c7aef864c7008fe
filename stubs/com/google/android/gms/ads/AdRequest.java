// Stand-in for Google Mobile Ads (AdRequest): an empty request object made by its Builder.
package com.google.android.gms.ads;

/**
 * A request for an ad; carries nothing, since the stand-in never fills one.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty AdRequest.
     */
    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
