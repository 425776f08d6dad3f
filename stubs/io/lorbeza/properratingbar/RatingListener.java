// Stand-in for io.lorbeza.properratingbar (not served by any registry): only the members this project calls.
package io.lorbeza.properratingbar;

/** Called after a tap on a tick has changed the rating; read it with getRating(). */
public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
