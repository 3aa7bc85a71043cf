/*
 * Manages a MaterialCardView's drawables: a shaped background, a foreground shape and, for
 * clickable cards, a layer stack of ripple, foreground shape and checked icon. setShapeAppearance
 * pushes one ShapeModel into each shaped drawable. The corner-inset math reads that model to size
 * compat padding, content padding and the checked icon's placement. updateForeground chooses
 * between the plain foreground shape and the layer stack by clickability. animateCheckedState
 * fades the icon's alpha, with CardAlphaUpdateListener writing each frame back so a reversed fade
 * starts from the current value.
 */
package ui.card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import animation.Interpolators;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

import io.sentry.config.b_2;

import java.util.WeakHashMap;

import motion.MotionResolver;

import res.Styleables;

import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeModel;
import shape.ShapedDrawable;

import viewcompat.ViewPropertyAnimation;
import viewcompat.ViewSupport;

public final class CardViewHelper {
  /**
   * About 0.7071; a rounded corner's arc midpoint lies (1 - COS_45), about 0.2929, times the
   * radius in from each edge.
   */
  public static final double COS_45 = Math.cos(Math.toRadians(45.0));
  public final MaterialCardView card;
  /**
   * Caller's content padding; updateContentPadding adds the corner offset to each side before
   * handing it to the card.
   */
  public final Rect contentPadding = new Rect();
  public final ShapedDrawable backgroundShape;
  /**
   * When true, refreshBackground leaves the card's background alone.
   */
  public boolean hasBackground = false;

  public final ShapedDrawable foregroundShape;
  public ShapeModel shapeAppearance;
  /**
   * Occupies layer 2 of the stack; null makes animateCheckedState do nothing.
   */
  public Drawable checkedDrawable;
  public RippleDrawable rippleDrawable;
  public ColorStateList rippleColor;
  public ColorStateList strokeColor;
  public ColorStateList checkedTint;
  public LayerDrawable layers;
  /**
   * Whichever of foregroundShape or layers updateForeground last installed.
   */
  public Drawable foregroundDrawable;
  public int userPaddingLeft;
  public int userPaddingRight;
  public ShapedDrawable rippleShape;

  public int gravity;
  public boolean dirty;
  /**
   * Fraction from 0 to 1 of the icon's full alpha, kept current during animation so an interrupted
   * fade resumes from here.
   */
  public float animationProgress = 0.0F;
  public ValueAnimator checkAnimator;

  public final TimeInterpolator interpolator;
  public final int checkedDuration;
  public final int uncheckedDuration;
  public int userPaddingTop;

  public CardViewHelper(MaterialCardView card, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    this.card = card;
    backgroundShape = new ShapedDrawable(card.getContext(), attrs, defStyleAttr, defStyleRes);
    backgroundShape.initElevationOverlay(card.getContext());
    backgroundShape.applyDefaultShadow();
    ShapeModel.Builder shapeAppearanceModelBuilder = backgroundShape.state.shapeModel.toBuilder();
    TypedArray a = card.getContext().obtainStyledAttributes(attrs, Styleables.MATERIAL_CARD_VIEW, defStyleAttr, 2132017456);
    // Attribute index 3, when present, overrides every corner size of the background's model.
    if (a.hasValue(3)) {
      shapeAppearanceModelBuilder.setAllCornerSizes(a.getDimension(3, 0.0F));
    }
    foregroundShape = new ShapedDrawable();
    // Runs after foregroundShape exists so both get the model; rippleShape is still null and is
    // shaped when createLayers builds it.
    setShapeAppearance(shapeAppearanceModelBuilder.build());
    interpolator = MotionResolver.resolveInterpolator(card.getContext(), 2130969485, Interpolators.DEFAULT_INTERPOLATOR);
    // Both durations resolve from theme attributes, with 300 passed as the default.
    checkedDuration = MotionResolver.resolveDuration(card.getContext(), 2130969475, 300);
    uncheckedDuration = MotionResolver.resolveDuration(card.getContext(), 2130969474, 300);
    a.recycle();
  }

  public static float edgeInset(b_2 d, float f) {
    // A rounded corner of size 10 gives about 2.93, a cut corner of size 10 gives 5, and any other
    // corner type gives 0.
    if (d instanceof RoundedCorner) {
      return (float) ((1.0 - COS_45) * f);
    } else if (d instanceof CutCorner) {
      return f / 2.0F;
    }
    return 0.0F;
  }

  public final float getMaxCornerInset() {
    b_2 d = shapeAppearance.topLeftCorner;
    final ShapedDrawable background = backgroundShape;
    // Largest inset over the four corners, each size measured against the background's current
    // bounds.
    return Math.max(Math.max(edgeInset(d, background.getTopLeftCornerSize()), edgeInset(shapeAppearance.topRightCorner, background.state.shapeModel.topRightSize.getSize(background.getBoundsRect()))),
        Math.max(edgeInset(shapeAppearance.bottomRightCorner, background.state.shapeModel.bottomRightSize.getSize(background.getBoundsRect())), edgeInset(shapeAppearance.bottomLeftCorner, background.state.shapeModel.bottomLeftSize.getSize(background.getBoundsRect()))));
  }

  public final LayerDrawable createLayers() {
    // Ripple and stack are each built once, so a later rippleColor change does not rebuild the
    // ripple here.
    if (rippleDrawable == null) {
      rippleShape = new ShapedDrawable(shapeAppearance);
      rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
    }
    if (layers == null) {
      Drawable[] layerDrawables = new Drawable[]{rippleDrawable, foregroundShape, checkedDrawable};
      layers = new LayerDrawable(layerDrawables);
      // Tags the checked-icon slot so setCheckedIcon can swap it by id.
      layers.setId(2, R.id.mtrl_card_checked_layer_id);
    }
    return layers;
  }

  public final CardInsetDrawable insetDrawable(Drawable drawable) {
    int left = 0;
    int top = 0;

    int right;
    int bottom;
    // Without compat padding every inset is 0; with it, maxCardElevation 4 and no corner padding
    // give 4 left and right and ceil(6) = 6 top and bottom.
    if (!card.getUseCompatPadding()) {
      right = left;
      bottom = top;
    } else {
      right = (int) Math.ceil(card.getMaxCardElevation() + (shouldAddCornerPadding()
                                                            ? getMaxCornerInset()
                                                            : 0));
      bottom = (int) Math.ceil(card.getMaxCardElevation() * 1.5F + (shouldAddCornerPadding()
                                                                    ? getMaxCornerInset()
                                                                    : 0));
    }
    return new CardInsetDrawable(drawable, right, bottom, right, bottom);
  }

  public final void updateLayerInsets(int width, int height) {
    // Does nothing until createLayers has built the stack.
    if (layers != null) {

      int insetVertical = 0;

      int insetHorizontal = 0;

      int boundsLeft;
      int boundsTop;
      int boundsRight;
      int boundsBottom;

      final MaterialCardView cardView = card;
      if (cardView.getUseCompatPadding()) {
        // Doubled because the compat inset applies on both sides; vertical uses 1.5 times the
        // elevation, matching insetDrawable.
        insetHorizontal = (int) Math.ceil((cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0)) * 2);
        insetVertical = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5F + (shouldAddCornerPadding() ? getMaxCornerInset() : 0)) * 2);
      }

      final var g = gravity;
      // With END gravity the left inset takes the remaining width: width 200 with left and right
      // padding 16 gives a left inset of 168 and a right inset of 16.
      if ((gravity & Gravity.END) == Gravity.END) {
        boundsLeft = width - userPaddingLeft - userPaddingRight - insetHorizontal;
      } else {
        boundsLeft = userPaddingLeft;
      }

      // boundsBottom and boundsTop become the top and bottom insets in setLayerInset, so BOTTOM
      // gravity yields a large top inset and a small bottom one.
      if ((g & Gravity.BOTTOM) == Gravity.BOTTOM) {
        boundsTop = userPaddingLeft;
      } else {
        boundsTop = height - userPaddingLeft - userPaddingRight - insetVertical;
      }

      if ((g & Gravity.END) == Gravity.END) {
        boundsRight = userPaddingLeft;
      } else {
        boundsRight = width - userPaddingLeft - userPaddingRight - insetHorizontal;
      }

      if ((g & Gravity.BOTTOM) == Gravity.BOTTOM) {
        boundsBottom = height - userPaddingLeft - userPaddingRight - insetVertical;
      } else {
        boundsBottom = userPaddingLeft;
      }

      WeakHashMap<View, ViewPropertyAnimation> animators = ViewSupport.animators;
      int paddingStart;
      int paddingEnd;
      // In right-to-left layouts the left and right insets trade places so END still lands on the
      // trailing side.
      if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        paddingStart = boundsRight;
        paddingEnd = boundsLeft;
      } else {
        paddingStart = boundsLeft;
        paddingEnd = boundsRight;
      }

      layers.setLayerInset(2, paddingStart, boundsBottom, paddingEnd, boundsTop);
    }
  }

  public final void animateCheckedState(boolean checked, boolean shouldAnimate) {
    var d = this.checkedDrawable;
    if (d != null) {
      if (shouldAnimate) {
        float fromAlpha = animationProgress;
        float toAlpha = checked ? 1.0F : 0.0F;
        // Duration scales with the distance left: checking from progress 0.4 with 300 ms runs 0.6
        // × 300 = 180 ms.
        float animationRatio = checked ? 1.0F - animationProgress : animationProgress;
        ValueAnimator oldAnimation = checkAnimator;
        // Cancelled first so two animators never write progress at once.
        if (oldAnimation != null) {
          oldAnimation.cancel();
          checkAnimator = null;
        }
        checkAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        checkAnimator.addUpdateListener(new CardAlphaUpdateListener(this));
        checkAnimator.setInterpolator(interpolator);
        checkAnimator.setDuration((long) (((checked ? checkedDuration : uncheckedDuration) * animationRatio)));
        checkAnimator.start();
      } else {
        d.setAlpha(checked ? 255 : 0);
        animationProgress = checked ? 1.0F : 0.0F;
      }
    }
  }

  public final void setCheckedIcon(Drawable checkedIcon) {
    if (checkedIcon != null) {
      // mutate() keeps the tint from altering other users of the same drawable state.
      checkedDrawable = checkedIcon.mutate();
      checkedDrawable.setTintList(checkedTint);
      // The new icon takes the card's current checked alpha at once, without animating.
      animateCheckedState(card.isChecked(), false);
    } else {
      checkedDrawable = null;
    }

    final var ld = layers;
    if (ld != null) {
      // Swaps the checked layer in an existing stack; otherwise createLayers picks up
      // checkedDrawable when it runs.
      ld.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, checkedDrawable);
    }
  }

  public final void setShapeAppearance(ShapeModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    ShapedDrawable background = backgroundShape;
    background.setShapeAppearanceModel(shapeAppearance);
    // Shapes that are not a plain rounded rectangle draw their shadow from a bitmap.
    background.drawShadowBitmap = !background.isRoundRect();
    if (foregroundShape != null) {
      foregroundShape.setShapeAppearanceModel(shapeAppearance);
    }
    if (rippleShape != null) {
      rippleShape.setShapeAppearanceModel(shapeAppearance);
    }
  }

  public final boolean shouldAddCornerPadding() {
    final MaterialCardView c = card;

    return c.getPreventCornerOverlap() && backgroundShape.isRoundRect() && c.getUseCompatPadding();
  }

  public final boolean isClickableInHierarchy() {
    View parent = card;
    if (parent.isClickable()) {
      return true;
    }
    // Climbs only while each view duplicates its parent's state; the answer comes from the last
    // view reached, not from those passed on the way.
    while (parent.isDuplicateParentStateEnabled() && parent.getParent() instanceof View) {
      parent = (View) parent.getParent();
    }

    return parent.isClickable();
  }

  public final void updateForeground() {
    final var oldForeground = foregroundDrawable;
    final var newForeground = isClickableInHierarchy() ? createLayers() : foregroundShape;
    foregroundDrawable = newForeground;
    // Rewraps only when the chosen drawable changes; an existing InsetDrawable keeps its insets
    // and just gets the new inner drawable.
    if (oldForeground != newForeground) {
      final var f = card.getForeground();
      if (f instanceof InsetDrawable) {
        ((InsetDrawable) f).setDrawable(newForeground);
      } else {
        card.setForeground(insetDrawable(newForeground));
      }
    }
  }

  public final void updateContentPadding() {
    final var c = card;

    // Non-rounded shapes need the corner offset whenever overlap prevention is on, even without
    // compat padding.
    boolean shouldApplyOffset = c.getPreventCornerOverlap() && !backgroundShape.isRoundRect();
    float offset = shouldApplyOffset || shouldAddCornerPadding()
        ? getMaxCornerInset()
        : 0;

    // Removes (1 - COS_45) of the card radius when overlap prevention and compat padding are both
    // on; a radius of 10 removes about 2.93.
    offset -= c.getPreventCornerOverlap() && c.getUseCompatPadding()
        ? (float) ((1 - COS_45) * c.getCardViewRadius())
        : 0;

    // The offset is truncated before it is added to each side.
    int inset = (int) offset;
    // An offset of 3.7 adds 3 to every side.
    c.setAncestorContentPadding(
        contentPadding.left + inset,
        contentPadding.top + inset,
        contentPadding.right + inset,
        contentPadding.bottom + inset);
  }

  public final void refreshBackground() {
    // The foreground is always rewrapped, so its insets follow the current elevation and corner
    // settings.
    if (!hasBackground) {
      card.setBackgroundInternal(insetDrawable(backgroundShape));
    }
    card.setForeground(insetDrawable(foregroundDrawable));
  }
}
