// Stand-in for Play In-App Review's ReviewInfo (stubs/, see README): the token of a requested review flow; it
// carries nothing.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
