// Stand-in for com.airbnb.lottie.LottieAnimationView: an ImageView showing its src; there is no
// animation renderer, so playing and cancelling do nothing.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
    }

    public void cancelAnimation() {
    }
}
