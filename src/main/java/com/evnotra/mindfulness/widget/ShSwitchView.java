/*
 * Draws an on/off switch as a rounded track whose color blends from the off gray to the tint as
 * the knob moves, with a white circular knob on top. Taps arrive through performClick and code
 * calls arrive through setOn, and both go through changeState. changeState records the new state
 * at once, moves knobFraction toward 0 or 1 by animation or by a jump, and calls the listener only
 * when the state really changed. onDraw reads only knobFraction, so the picture follows the
 * animation while isOn already reports the target state.
 */
package com.evnotra.mindfulness.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：圆角轨道加一个圆形滑块。
 * <p>
 * A tap toggles it; {@link #setOn(boolean)} changes it from code. Every change of state is passed
 * to the listener with the new state and whether the user made it (true only for a tap).
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn, boolean fromUser);
    }

    /**
     * Length of the knob animation in milliseconds.
     */
    private static final long ANIMATION_DURATION = 200L;
    private static final int TINT_COLOR = 0xFF9B87E5;
    private static final int OFF_COLOR = 0xFFE3E3E8;
    private static final int KNOB_COLOR = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean on;
    /** Knob position, 0 at the off end and 1 at the on end. */
    private float knobFraction;
    /**
     * Holds the last animation that was started. It is cancelled and cleared before each new
     * change and on detach, so only one animation ever writes knobFraction.
     */
    private ValueAnimator animator;
    private OnSwitchStateChangeListener onSwitchStateChangeListener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, a tap would not reach performClick and the switch would not toggle.
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        // The one-argument form always animates.
        setOn(on, true);
    }

    /**
     * Sets the state from code; the listener hears it with fromUser false when the state changes.
     */
    public void setOn(boolean on, boolean animated) {
        changeState(on, animated, false);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.onSwitchStateChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener before the toggle, so such a listener still
        // sees the old isOn value.
        boolean handled = super.performClick();
        // A disabled switch keeps its state, but still returns whatever super reported.
        if (isEnabled()) {
            changeState(!on, true, true);
        }
        return handled;
    }

    private void changeState(boolean newState, boolean animated, boolean fromUser) {
        // Stops a running animation so its update listener no longer writes knobFraction. The next
        // animation then starts from wherever the knob stopped; for example, reversing at 0.4
        // animates 0.4 to 0 over the full 200 ms.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // This is worked out before on is overwritten. Setting the same state again still moves
        // the knob to its end but does not call the listener.
        boolean changed = on != newState;
        on = newState;
        float target = newState ? 1f : 0f;
        // A detached view, or a knob already at the target, jumps straight there because there is
        // nothing to animate.
        if (animated && isAttachedToWindow() && knobFraction != target) {
            animator = ValueAnimator.ofFloat(knobFraction, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(animation -> {
                knobFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            knobFraction = target;
            invalidate();
        }
        // The listener runs after on is updated and the animation has started, so isOn already
        // returns newState inside the callback.
        if (changed && onSwitchStateChangeListener != null) {
            onSwitchStateChangeListener.onSwitchStateChange(newState, fromUser);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // Detaching in the middle of an animation puts the knob at the end for the current
            // state, so a view that is attached again is not drawn half-way.
            knobFraction = on ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51 x 31 dp plus padding. resolveSize uses an EXACTLY size as given and caps the
        // request at an AT_MOST size; at density 2 the request is 102 x 62 px plus padding.
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When padding leaves no room, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The fraction blends the two colors; at 0.5 the track is halfway between OFF_COLOR and
        // TINT_COLOR.
        paint.setColor((int) argbEvaluator.evaluate(knobFraction, OFF_COLOR, TINT_COLOR));
        if (!isEnabled()) {
            // Only the track is dimmed: the setColor for the knob below resets alpha to opaque.
            paint.setAlpha(128);
        }
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob is 7% of the height smaller than the track's end radius; a 62 px track gives
        // radius 31, inset 4.34 and knob radius 26.66.
        float inset = height * 0.07f;
        float knobRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        // The knob centre moves between the centres of the two rounded ends, so the circle stays
        // inside the track. For width 102, height 62 and fraction 0.5, the centre is 31 + (71 -
        // 31) * 0.5 = 51.
        float cx = startX + (endX - startX) * knobFraction;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
