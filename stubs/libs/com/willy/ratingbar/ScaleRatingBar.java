// Stand-in for the rating bar library (no registry serves it): the platform RatingBar, five whole
// stars, with the library's rating listener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub always has five whole stars; the library reads the count and step from XML
        // attributes.
        setNumStars(5);
        setStepSize(1f);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }
}
