/*
 * Drawable that forwards bounds, alpha, color filter, tint and shape appearance to a wrapped
 * ShapeAppearanceDrawable, but paints it only while the current state set passes
 * ShapeStateUtils.shouldDrawForState. The inner drawable and that draw flag live in a
 * DrawableState that also serves as the ConstantState. As a result, drawables built from
 * getConstantState get their own copy of the inner drawable, carrying the same flag. The flag
 * starts false, so nothing is painted until a state change turns it on.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import app.shapes.ShapeAppearance;
import app.shapes.ShapeAppearanceDrawable;
import app.shapes.ShapeAppearanceTarget;

public class MaterialShapeWrapperDrawable extends Drawable implements ShapeAppearanceTarget, TintAwareDrawable {

    private DrawableState state;

    /**
     * Swaps in a copied state, whose constructor builds a new inner drawable, so later tint or
     * alpha changes here no longer reach drawables sharing the old state.
     */
    @Override public MaterialShapeWrapperDrawable mutate() {
        state = new DrawableState(state);
        return this;
    }

    @Override public void draw(Canvas canvas) {
        if (state.stateful) {
            state.shapeDrawable.draw(canvas);
        }
    }

    @Override public int getOpacity() {
        return state.shapeDrawable.getOpacity();
    }

    /**
     * Reporting stateful makes views push their drawable state here, and onStateChange is the only
     * place the draw flag changes.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * The inner drawable does the painting, so it must track these bounds or it would draw at its
     * old size.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.shapeDrawable.setBounds(bounds);
    }

    /**
     * Returns true if the base class, the inner drawable or the draw flag changed, which tells the
     * framework to redraw; the parameter shadows the field, hence this.state.
     */
    @Override
    protected boolean onStateChange(int[] state) {
        boolean isChanged = super.onStateChange(state);
        boolean shapeChanged = this.state.shapeDrawable.setState(state);

        if (shapeChanged) {
            isChanged = true;
        }

        boolean isStateful = ShapeStateUtils.shouldDrawForState(state);

        if (this.state.stateful != isStateful) {
            this.state.stateful = isStateful;
            isChanged = true;
        }
        return isChanged;
    }

    @Override public void setAlpha(int alpha) {
        state.shapeDrawable.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
        state.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override public void setTintList(ColorStateList tintList) {
        state.shapeDrawable.setTintList(tintList);
    }

    @Override public void setTint(int tintColor) {
        state.shapeDrawable.setTint(tintColor);
    }

    @Override public void setTintMode(PorterDuff.Mode tintMode) {
        state.shapeDrawable.setTintMode(tintMode);
    }

    @Override public ConstantState getConstantState() {
        return state;
    }

    /** Wraps a new {@link ShapeAppearanceDrawable} built from the given {@link ShapeAppearance}. */
    public MaterialShapeWrapperDrawable(ShapeAppearance ShapeAppearanceModel) {
        this(new DrawableState(new ShapeAppearanceDrawable(ShapeAppearanceModel)));
    }

    private MaterialShapeWrapperDrawable(DrawableState state) {
        this.state = state;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearance model) {
        state.shapeDrawable.setShapeAppearanceModel(model);
    }



    static final class DrawableState extends ConstantState {

        ShapeAppearanceDrawable shapeDrawable;
        boolean stateful;

        public DrawableState(ShapeAppearanceDrawable shapeDrawable) {
            this.shapeDrawable = shapeDrawable;
            this.stateful = false;
        }

        /**
         * The cast assumes the inner drawable's constant state is non-null and produces a
         * ShapeAppearanceDrawable.
         */
        public DrawableState(DrawableState orig) {
            this.shapeDrawable =
                    (ShapeAppearanceDrawable)
                            orig.shapeDrawable.getConstantState().newDrawable();
            this.stateful = orig.stateful;
        }

        @Override
        public MaterialShapeWrapperDrawable newDrawable() {
            return new MaterialShapeWrapperDrawable(new DrawableState(this));
        }

        @Override public int getChangingConfigurations() {
            return 0;
        }
    }

}
