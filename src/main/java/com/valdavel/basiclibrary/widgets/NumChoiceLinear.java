/*
 * Renders a horizontal quantity picker of a minus button, a number text and a plus button, with
 * the count in num. A button click steps num by one through setNum, which redraws the text,
 * enables minus above 1 and plus below limit, and forces 0 when limit is 0; the change listener is
 * then told the new value. setNum also makes each icon clickable only while its button is disabled
 * at that bound. A tap on such an icon reports LIMIT_REACHED_PLUS or LIMIT_REACHED_MINUS to the
 * limit listener instead. XML attributes may set the weights of the three parts and a starting
 * enabled state, and enableCoffeeMode switches to fixed coffee icons.
 */
package com.valdavel.basiclibrary.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.ViewUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class NumChoiceLinear extends LinearLayout implements View.OnClickListener {
    /**
     * Codes passed to onLimitReached: PLUS when the plus icon is tapped at the upper bound, MINUS
     * when the minus icon is tapped at 1 or below.
     */
    public static final int LIMIT_REACHED_PLUS = 0x11;
    public static final int LIMIT_REACHED_MINUS = 0x22;
    private NumChangeListener numChangeListener;
    private TextView numText;
    private RelativeLayout plusButton;
    private RelativeLayout minusButton;
    private ImageView plusIcon;
    private ImageView minusIcon;

    /**
     * Checked by setNum with num >= limit; setLimit maps -1 to Integer.MAX_VALUE, and 0 forces the
     * count to 0.
     */
    private int limit = 99;//默认最大限制为99
    private int num = 1;
    /**
     * Last weights applied by setWeights; both start at 0, so a first call with two non-zero
     * weights always passes its change check.
     */
    int centerWeight = 0;
    int otherWeight = 0;
    AttributeSet attrs;

    private int coffeeMode = 0;// 用于Coffee 产品，0 为正常模式，1 为 Coffee 模式

    public NumChoiceLinear(Context context) {
        super(context);
        init(context, null);
    }

    public NumChoiceLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumChoiceLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumChoiceLinear(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Children are looked up after inflation, minus starts disabled to match the count of 1, and
     * attributes are read last because they change plusButton, plusIcon and numText.
     */
    private void init(Context context, AttributeSet attrs) {
        this.attrs = attrs;
        this.setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.item_num_choice, this);
        numText = (TextView) findViewById(R.id.item_num_tv_num);
        plusButton = (RelativeLayout) findViewById(R.id.item_num_bt_plus);
        minusButton = (RelativeLayout) findViewById(R.id.item_num_bt_minus);
        plusIcon = (ImageView) findViewById(R.id.item_num_iv_plus);
        minusIcon = (ImageView) findViewById(R.id.item_num_iv_minus);
        numText.setText(Integer.toString(num));
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        numText.setOnClickListener(this);
        minusButton.setEnabled(false);
        minusIcon.setImageResource(R.mipmap.icon_minus_unable);
        plusIcon.setOnClickListener(this);
        minusIcon.setOnClickListener(this);
        /// 初始化两个 ImageView 都不可点击
        plusIcon.setClickable(false);
        // setOnClickListener turns clickability on, so it has to come before these
        // setClickable(false) calls; in the reverse order the icons would take taps from the
        // start.
        minusIcon.setClickable(false);

        applyStyledAttributes();
    }

    /**
     * Button taps act only while the button is enabled and report the count after setNum. Icon
     * taps arrive only while setNum has made the icon clickable, that is while its button is
     * disabled at a bound. They change nothing and only notify the limit listener, if one is set.
     * Example: limit 5, num 5, a tap on the plus icon calls onLimitReached(LIMIT_REACHED_PLUS).
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_num_bt_plus) {
            if (plusButton.isEnabled()) {
                num++;
                setNum(num);
                if (numChangeListener != null) {
                    numChangeListener.onPlus(num);
                }
            }
        } else if (id == R.id.item_num_bt_minus) {
            if (minusButton.isEnabled()) {
                num--;
                setNum(num);
                if (numChangeListener != null) {
                    numChangeListener.onMinus(num);
                }
            }
        } else if (id == R.id.item_num_tv_num) {
            // NOP
        }else if(id == R.id.item_num_iv_plus){
            // 加达到上限
            if(limitListener != null){
                limitListener.onLimitReached(LIMIT_REACHED_PLUS);
            }
        }else if(id == R.id.item_num_iv_minus){
            // 减达到下限
            if(limitListener != null){
                limitListener.onLimitReached(LIMIT_REACHED_MINUS);
            }
        }
    }

    /**
     * Stores num unclamped and derives four states from it: above 1, the minus button is enabled
     * and its icon unclickable, otherwise the reverse; below limit, the plus button is enabled and
     * its icon unclickable, otherwise the reverse. Example with limit 5: setNum(1) makes the minus
     * icon clickable, and setNum(5) makes the plus icon clickable. In coffee mode the images are
     * left alone.
     */
    public void setNum(int num) {
        this.num = num;
        numText.setText(String.valueOf(this.num));
        if (this.num > 1) {
            // 禁用 minus Image 点击
            minusIcon.setClickable(false);
            ViewUtils.setEnabled(minusButton, true);
            if(coffeeMode == 0){
                minusIcon.setImageResource(R.mipmap.icon_minus);
            }
        } else {
            // 启用 minus Image 点击
            minusIcon.setClickable(true);
            ViewUtils.setEnabled(minusButton, false);
            if(coffeeMode == 0){
                minusIcon.setImageResource(R.mipmap.icon_minus_unable);
            }
        }
        if (this.num >= limit) {
            // 启用 plus Image 点击
            plusIcon.setClickable(true);
            ViewUtils.setEnabled(plusButton, false);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_plus_unable);
            }
        } else {
            // 禁用 plus Image 点击
            plusIcon.setClickable(false);
            ViewUtils.setEnabled(plusButton, true);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_plus);
            }
        }

        // Limit 0 overrides the branches above: the count is forced to 0 and both buttons are
        // disabled. Both icons stay clickable from those branches, since 0 is neither above 1 nor
        // below the limit.
        if (limit == 0) {
            this.num = 0;
            numText.setText(Integer.toString(this.num));

            ViewUtils.setEnabled(plusButton, false);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_plus_unable);
            }

            ViewUtils.setEnabled(minusButton, false);
            if(coffeeMode == 0){
                minusIcon.setImageResource(R.mipmap.icon_minus_unable);
            }
        }
    }

    /**
     * Only limit 0 re-runs setNum; other values leave the button states for the current count as
     * they are until the next setNum. Limit 1 disables plus without making the plus icon
     * clickable, so the plus limit callback waits for a later setNum.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        if (this.limit == 0) {
            setNum(0);
        }
        if (this.limit == 1 || this.limit == 0) {
            plusButton.setEnabled(false);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_plus_unable);
            }
            numText.setClickable(false);
        }

        // -1 becomes Integer.MAX_VALUE after the 0 and 1 checks, so num >= limit then holds only
        // at that value.
        if (this.limit == -1) {
            this.limit = Integer.MAX_VALUE;
        }
    }

    public void setNumChoiceListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * Skipped when constructed without attributes. Weights are used only when both are non-zero,
     * and are posted to run after construction. ncl_enable, default true, enables or disables plus
     * and the number text and picks the plus image; the plus icon's clickability is not changed
     * here.
     */
    private void applyStyledAttributes() {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumChoiceLinear);
        int center_weight = typedArray.getInt(R.styleable.NumChoiceLinear_center_weight, 0);
        int other_weight = typedArray.getInt(R.styleable.NumChoiceLinear_other_weight, 0);
        boolean enable = typedArray.getBoolean(R.styleable.NumChoiceLinear_ncl_enable, true);
        if (center_weight != 0 && other_weight != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setWeights(center_weight, other_weight);
                }
            });
        }
        plusButton.setEnabled(enable);
        if (enable) {
            plusIcon.setImageResource(R.mipmap.icon_plus);
        } else {
            plusIcon.setImageResource(R.mipmap.icon_plus_unable);
        }
        numText.setEnabled(enable);
        typedArray.recycle();
    }

    /**
     * Sets the weights on the existing LayoutParams: the text gets centerWeight and both buttons
     * get otherWeight. Example: from 0/0, setWeights(2, 1) applies, and setWeights(3, 1)
     * afterwards returns early because otherWeight matches.
     */
    public void setWeights(int centerWeight, int otherWeight) {
        // 仅当两个权重都发生变化时才更新
        if (this.centerWeight == centerWeight || this.otherWeight == otherWeight) {
            return;
        }
        this.centerWeight = centerWeight;
        this.otherWeight = otherWeight;
        LayoutParams params = (LayoutParams) this.numText.getLayoutParams();
        params.weight = centerWeight;
        LayoutParams params1 = (LayoutParams) minusButton.getLayoutParams();
        params1.weight = otherWeight;
        LayoutParams params2 = (LayoutParams) plusButton.getLayoutParams();
        params2.weight = otherWeight;
    }

    /**
     * Reports the count after a button tap; setNum called from code does not notify.
     */
    public interface NumChangeListener {
        void onPlus(int num);

        void onMinus(int num);
    }

    public int getNum(){
        return num;
    }

    /**
     * 启用 Coffee 模式
     */
    public void enableCoffeeMode(){
        // Only the first call does anything. Afterwards setNum keeps the coffee icons, and minus
        // is enabled only above 1, as setNum does.
        if (coffeeMode != 1)
            coffeeMode = 1;
        else
            return;
        minusButton.setBackground(null);
        plusButton.setBackground(null);
        numText.setBackground(null);
        plusIcon.setImageResource(R.mipmap.coffee_add);
        minusIcon.setImageResource(R.mipmap.coffee_min);
        minusButton.setEnabled(num > 1);
    }

    /**
     * Marks the limit code parameter; it lists no values and performs no check, so any int
     * compiles.
     */
    @Target(ElementType.PARAMETER)
    private @interface LimitType{}
    /**
     * Notified with LIMIT_REACHED_PLUS or LIMIT_REACHED_MINUS when a tap lands on an icon at its
     * bound; the count is left unchanged.
     */
    public interface LimitListener{
        void onLimitReached(@LimitType int limitType);
    }

    private LimitListener limitListener;

    /**
     * Optional; while it is null, icon taps at a bound have no effect.
     */
    public void setLimitListener(LimitListener limitListener) {
        this.limitListener = limitListener;
    }
}
