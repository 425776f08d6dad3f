/*
 * Callback that a ProperRatingBarWithText calls after a tap, passing itself.
 */
package io.lorbeza.properratingbar;

public interface RatingListenerWithText {
    void onRatePicked(ProperRatingBarWithText ratingBar);
}
