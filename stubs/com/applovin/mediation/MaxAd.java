// Stand-in for the AppLovin MAX SDK's MaxAd (stubs/, see README): a loaded MAX ad; the app reads nothing from it.
package com.applovin.mediation;

public interface MaxAd {
}
