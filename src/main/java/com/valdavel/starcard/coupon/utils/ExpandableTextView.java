/*
 * Shows a block of text clamped to a maximum line count until it is tapped, then animates the
 * layout's height to reveal the full text, and back again on the next tap. After inflation,
 * bindViews finds the child TextView and ImageButton. setText flags a remeasure, and onMeasure
 * then measures the text at full length, records the heights and shows the button only when the
 * text has more lines than the limit. onClick flips mExpanded and runs an ExpandAnimation that
 * resizes this view frame by frame. setTextWithState keeps each list position's state in a
 * caller-owned SparseBooleanArray so reused rows restore it.
 */
package com.valdavel.starcard.coupon.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.R;

/**
 * expand collapsible view components
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ExpandableTextView.class.getSimpleName();

    /**
     *
     * The default number of lines
     */
    private static final int DEFAULT_MAX_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ANIM_ALPHA = 0.7f;

    protected TextView mTextView;
    protected ImageButton mExpandCollapseButton;

    private int mMaxCollapsedLines;
    /**
     * Height of the text with unlimited lines, taken from getTextHeight; the target height for
     * showing all text is derived from it.
     */
    private int mFullTextHeight;
    private int mAnimationDuration;
    private float mAnimAlpha;
    /**
     * While this is true the text is clamped to mMaxCollapsedLines, and listeners are told
     * isExpanded = !mExpanded; false shows all lines. The view starts out clamped.
     */
    private boolean mExpanded = true;
    private boolean mAnimating;
    /**
     * Set by setText and cleared by the next onMeasure that runs while the view is visible, so the
     * full-text measuring happens once per new text.
     */
    private boolean mNeedsMeasure;
    /**
     * Container height minus TextView height, read after layout; the animation subtracts it from
     * each frame's height to get the TextView's max height.
     */
    private int mTextPaddingOffset;
    /**
     * Measured height of the whole view while clamped, recorded in onMeasure; the animation
     * returns to it when clamping again.
     */
    private int mExpandedHeight;
    private Drawable mExpandDrawable;
    private Drawable mCollapseDrawable;
    private OnExpandStateChangeListener mListener;

    /**
     * Shared with the caller and keyed by mPosition; each entry holds the mExpanded value for that
     * position.
     */
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            // Any call with HORIZONTAL throws, so the view keeps the vertical orientation that
            // initAttributes sets.
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        // The button stays GONE when the text fits within the line limit, so taps on the text do
        // nothing then; the text and the button share this listener.
        if (mExpandCollapseButton.getVisibility() != View.VISIBLE) {
            return;
        }

        // toggle state
        mExpanded = !mExpanded;
        // update the button icon
        mExpandCollapseButton.setImageDrawable(mExpanded ? mExpandDrawable : mCollapseDrawable);

        // save the state for this position
        if (mCollapsedStatus != null) {
            // Saved before the animation starts, so a reused row picks up the new state even if
            // the animation is cut short.
            mCollapsedStatus.put(mPosition, mExpanded);
        }

        // animation and expand collapse TextView content
        mAnimating = true;
        Animation animation;
        // Clamping animates back to mExpandedHeight, while showing all adds the hidden text
        // height. For example, a 300 px view holding a 200 px TextView whose full text is 500 px
        // grows to 300 + 500 - 200 = 600 px.
        if (mExpanded) {
            animation = new ExpandAnimation(this, getHeight(), mExpandedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + mFullTextHeight - mTextView.getHeight());
        }
        // Keeps the last frame applied after the animation ends; the end listener then clears the
        // animation, and by then the layout params already hold the final height.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The text drops to mAnimAlpha at once, and ExpandAnimation fades it back toward
                // full opacity.
                applyAlphaAnimation(mTextView, mAnimAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                mAnimating = false;
                // notify the listener
                if (mListener != null) {
                    // Reports the displayed state, which is the inverse of mExpanded.
                    mListener.onExpandStateChanged(mTextView, !mExpanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Stops any animation still running before the new one starts.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an animation runs, this view takes all touches, so neither the TextView nor the
        // button can toggle again mid-animation.
        return mAnimating;
    }

    @Override
    protected void onFinishInflate() {
        // Binding waits until inflation finishes because the children come from the XML layout.
        bindViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Remeasure with unlimited lines for full text layout
        if (mNeedsMeasure && getVisibility() != GONE) {
            // Cleared first so that the super.onMeasure calls below, and later passes, skip this
            // branch until setText sets it again.
            mNeedsMeasure = false;
            // Hiding the button and lifting the line limit make this first measure report the full
            // text's line count.
            mExpandCollapseButton.setVisibility(GONE);
            mTextView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Text within the limit, such as 5 lines against the default of 8, leaves the button
            // hidden and the text unlimited.
            if (mTextView.getLineCount() <= mMaxCollapsedLines) {
                return;
            }

            // The full height is recorded before clamping, because after setMaxLines the layout
            // holds only the visible lines.
            mFullTextHeight = getTextHeight(mTextView);
            if (mExpanded) {
                mTextView.setMaxLines(mMaxCollapsedLines);
            }
            mExpandCollapseButton.setVisibility(VISIBLE);

            // Measured again because the clamped text and the now visible button change the
            // height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (mExpanded) {
                // dynamic View Height
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Heights are final only after layout, so the offset is read in a posted
                        // runnable rather than from measured values.
                        mTextPaddingOffset = getHeight() - mTextView.getHeight();
                    }
                });
                mExpandedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * set a status switch listener
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * set text
     */
    public void setText(@Nullable CharSequence text) {
        // re-measure on the next layout pass
        mNeedsMeasure = true;
        mTextView.setText(text);
        // Empty or null text hides the whole view; while it is GONE, onMeasure leaves
        // mNeedsMeasure pending until the view becomes visible.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * set text and TextView save the current state
     * @param text text to show
     * @param collapsedStatus TextView Switch status
     * @param position TextView Position
     */
    public void setTextWithState(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedStatus, int position) {
        // remember the state map and position
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // state defaults to true when none was saved
        boolean isExpanded = mCollapsedStatus.get(position, true);
        // clear current animation
        clearAnimation();
        // base on mExpanded show data
        mExpanded = isExpanded;
        mExpandCollapseButton.setImageDrawable(mExpanded ? mExpandDrawable : mCollapseDrawable);
        setText(text);
        // ExpandAnimation writes a fixed pixel height into the layout params, so a reused view
        // would keep the old row's height without this reset. getLayoutParams must be non-null, so
        // the view needs a parent by this point.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Get current TextView text
     */
    @Nullable
    public CharSequence getText() {
        if (mTextView == null) {
            // Before onFinishInflate binds the children there is no TextView, and an empty string
            // is returned instead of null.
            return "";
        }

        return mTextView.getText();
    }

    //////////////////////////////////////////////////////////////////////////
    // private

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Each attribute falls back to its default: 8 lines, 300 ms and a starting alpha of 0.7.
        mMaxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
        mAnimationDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        mAnimAlpha = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA);

        mExpandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        mCollapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);

        // Missing drawable attributes fall back to the app's own mipmap arrows.
        if (mExpandDrawable == null) {
            mExpandDrawable = getDrawableCompat(getContext(), com.valdavel.starcard.R.mipmap.arrow_expand);
        }
        if (mCollapseDrawable == null) {
            mCollapseDrawable = getDrawableCompat(getContext(), com.valdavel.starcard.R.mipmap.arrow_collapsed);
        }
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // Hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    private void bindViews() {
        // Both child ids must exist in the layout; if either is missing, the field stays null and
        // its next use throws.
        mTextView = (TextView) findViewById(com.valdavel.starcard.R.id.expandable_text);
        mTextView.setOnClickListener(this);
        mExpandCollapseButton = (ImageButton) findViewById(com.valdavel.starcard.R.id.expand_collapse);

        // mExpandDrawable is shown while the text is clamped and mCollapseDrawable while all text
        // is shown.
        mExpandCollapseButton.setImageDrawable(mExpanded ? mExpandDrawable : mCollapseDrawable);
        mExpandCollapseButton.setOnClickListener(this);
    }

    private static boolean isPostHoneycomb() {
        return VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB;
    }

    private static boolean isPostLolliPop() {
        return VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(VERSION_CODES.HONEYCOMB)
    private static void applyAlphaAnimation(View view, float alpha) {
        if (isPostHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            // Before API 11 View.setAlpha is unavailable, so a zero-length AlphaAnimation held
            // with fill-after fixes the alpha instead.
            AlphaAnimation safeAnim = new AlphaAnimation(alpha, alpha);
            safeAnim.setDuration(0);
            safeAnim.setFillAfter(true);
            view.startAnimation(safeAnim);
        }
    }

    @SuppressWarnings("deprecation")
    @TargetApi(VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
        final Resources resources = context.getResources();
        // From API 21 the theme-aware overload resolves the drawable against the context's theme.
        if (isPostLolliPop()) {
            return resources.getDrawable(id, context.getTheme());
        } else {
            return resources.getDrawable(id);
        }
    }

    private static int getTextHeight(@NonNull TextView textView) {
        // The top of line index lineCount is the bottom of the last line, so this gives the full
        // text height plus top and bottom compound padding. getLayout must already exist, which
        // holds after a measure pass.
        return textView.getLayout().getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mEndHeight;
        private final View mTarget;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            mTarget = target;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(mAnimationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation: going from 300 to 600 px, interpolatedTime 0.5 gives 450, and
            // the TextView's max height becomes 450 minus mTextPaddingOffset.
            final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            mTextView.setMaxHeight(newHeight - mTextPaddingOffset);

            // Alpha rises from mAnimAlpha to 1 over the run, for example 0.7 + 0.5 × 0.3 = 0.85 at
            // halfway; this step is skipped when mAnimAlpha is already 1.
            if (Float.compare(mAnimAlpha, 1.0f) != 0) {
                applyAlphaAnimation(mTextView, mAnimAlpha + interpolatedTime * (1.0f - mAnimAlpha));
            }
            // Writing this view's own layout height on every frame drives the resize;
            // setTextWithState later resets it to wrap content.
            mTarget.getLayoutParams().height = newHeight;
            mTarget.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes the view's size.
            return true;
        }
    }

    /**
     * Listener that allows the client to know the expand status of the TextView
     */
    public interface OnExpandStateChangeListener {
        /**
         * Call when the expand/up status of the TextView changes
         * @param textView The TextView whose state has changed.
         * @param isExpanded The new expand state of this TextView.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
