/*
 * Copies each animated float into the helper's animationProgress and into the checked icon's alpha
 * scaled to 0..255, so a value of 0.5 gives alpha 127.
 */
package ui.card;

import android.animation.ValueAnimator;

public final class CardAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final CardViewHelper helper;

  public CardAlphaUpdateListener(CardViewHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    float progress = (Float) valueAnimator.getAnimatedValue();
    helper.checkedDrawable.setAlpha((int) (255.0F * progress));
    helper.animationProgress = progress;
  }
}
