/*
 * Renders a horizontal quantity picker from an inflated layout: a minus button, a number text and
 * a plus button, with the count kept in num. A button click changes num by one and passes it
 * through setNum. setNum redraws the text, enables minus only above 1 and plus only below limit,
 * and forces 0 when limit is 0. The change listener is then told the new value. setLimit,
 * setProductType and enableCoffeeMode change how later setNum calls and clicks behave, and XML
 * attributes can set the weights of the three parts and a starting enabled state.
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

public class GoodsNumChoiceLinear extends LinearLayout implements View.OnClickListener {
    private NumChangeListener numChangeListener;
    private TextView numText;
    private RelativeLayout plusButton;
    private RelativeLayout minusButton;
    private ImageView plusIcon;
    private ImageView minusIcon;

    /**
     * Upper bound checked by setNum with num >= limit, where reaching it disables plus; setLimit
     * maps -1 to Integer.MAX_VALUE, and 0 forces the count to 0.
     */
    private int limit = 99;//最大购买数量，默认为99
    private int productType = 1;//产品类型，默认为1，为2时不可修改数量
    private int num = 1;//购买数量，默认为1
    /**
     * Last weights applied by setWeights; both start at 0, so a first call with two non-zero
     * weights always passes its change check.
     */
    int centerWeight = 0;
    int otherWeight = 0;
    /**
     * Kept from construction so applyStyledAttributes can read the XML attributes once the child
     * views exist.
     */
    AttributeSet attrs;

    private int coffeeMode = 0;// 用于Coffee 产品，0 为正常模式，1 为 Coffee 模式

    public GoodsNumChoiceLinear(Context context) {
        super(context);
        init(context, null);
    }

    public GoodsNumChoiceLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoodsNumChoiceLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsNumChoiceLinear(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Order matters: the layout is inflated before the child lookups, listeners are attached,
     * minus starts disabled to match the initial count of 1, and the styled attributes are read
     * last because they change plusButton, plusIcon and numText.
     */
    private void init(Context context, AttributeSet attrs) {
        this.attrs = attrs;
        this.setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.item_goods_num_choice, this);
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
        minusIcon.setImageResource(R.mipmap.icon_goods_minus_unable);
        applyStyledAttributes();
    }

    /**
     * Each button click first checks productType, where 2 freezes the count, and the button's
     * enabled state, so a disabled side does nothing; the listener then gets the value after
     * setNum has redrawn. Example: num 3, limit 99, plus tapped gives num 4 and onPlus(4).
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_num_bt_plus) {
            if (productType != 2 && plusButton.isEnabled()) {
                num++;
                setNum(num);
                if (numChangeListener != null) {
                    numChangeListener.onPlus(num);
                }
            }
        } else if (id == R.id.item_num_bt_minus) {
            if (productType != 2 && minusButton.isEnabled()) {
                num--;
                setNum(num);
                if (numChangeListener != null) {
                    numChangeListener.onMinus(num);
                }
            }
        } else if (id == R.id.item_num_tv_num) {
        }
    }

    /**
     * Stores num as given without clamping, so setNum(150) with limit 99 shows 150 with plus
     * disabled. Example with limit 99: setNum(1) disables minus and enables plus; setNum(99)
     * enables minus and disables plus. In coffee mode only the enabled states change and the
     * coffee icons stay.
     */
    public void setNum(int num) {
        this.num = num;
        numText.setText(String.valueOf(this.num));
        if (this.num > 1) {
            ViewUtils.setEnabled(minusButton, true);
            if(coffeeMode == 0){
                minusIcon.setImageResource(R.mipmap.icon_goods_minus);
            }
        } else {
            ViewUtils.setEnabled(minusButton, false);
            if(coffeeMode == 0){
                minusIcon.setImageResource(R.mipmap.icon_goods_minus_unable);
            }
        }
        if (this.num >= limit) {
            ViewUtils.setEnabled(plusButton, false);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_goods_plus_unable);
            }
        } else {
            ViewUtils.setEnabled(plusButton, true);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_goods_plus);
            }
        }

        // A limit of 0 overrides both branches above: the count is reset to 0 and both buttons are
        // disabled, whatever value was passed in.
        if (limit == 0) {
            this.num = 0;
            numText.setText(Integer.toString(this.num));

            ViewUtils.setEnabled(plusButton, false);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_goods_plus_unable);
            }

            ViewUtils.setEnabled(minusButton, false);
            if(coffeeMode == 0){
                minusIcon.setImageResource(R.mipmap.icon_goods_minus_unable);
            }
        }
    }

    /**
     * Apart from the 0 case, a new limit does not re-check the current count; plus is only
     * compared with it again on the next setNum, for example after a click. Limits 0 and 1 disable
     * plus at once and make the number text unclickable.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        if (this.limit == 0) {
            setNum(0);
        }
        if (this.limit == 1 || this.limit == 0) {
            plusButton.setEnabled(false);
            if(coffeeMode == 0){
                plusIcon.setImageResource(R.mipmap.icon_goods_plus_unable);
            }
            numText.setClickable(false);
        }

        // -1 becomes Integer.MAX_VALUE only after the checks above, which match just 0 and 1, so
        // num >= limit then holds only at Integer.MAX_VALUE itself.
        if(this.limit == -1){
            this.limit = Integer.MAX_VALUE;
        }
    }

    /**
     * A value of 2 makes onClick ignore both buttons, while setNum still works from code; any
     * other value leaves clicks active.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setNumChoiceListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * Returns early when built from code without attributes. Weights apply only if both are
     * non-zero, and are posted so setWeights runs on the UI thread after construction. ncl_enable,
     * default true, enables or disables plus and the number text and picks the plus icon; minus
     * keeps the state init gave it.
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
            plusIcon.setImageResource(R.mipmap.icon_goods_plus);
        } else {
            plusIcon.setImageResource(R.mipmap.icon_goods_plus_unable);
        }
        numText.setEnabled(enable);
        // The TypedArray has to be recycled after its last read.
        typedArray.recycle();
    }

    /**
     * Writes the weights straight into the existing LayoutParams: the text gets centerWeight and
     * each button otherWeight. Example: from 0/0, setWeights(2, 1) applies, and a later
     * setWeights(3, 1) returns early because otherWeight is unchanged.
     */
    public void setWeights(int centerWeight, int otherWeight) {
        // 仅当两个权重都发生变化时才更新
        if (this.centerWeight == centerWeight || this.otherWeight == otherWeight) {
            return;
        }
        this.centerWeight = centerWeight;
        this.otherWeight = otherWeight;
        LayoutParams params = (LayoutParams) numText.getLayoutParams();
        params.weight = centerWeight;
        LayoutParams params1 = (LayoutParams) minusButton.getLayoutParams();
        params1.weight = otherWeight;
        LayoutParams params2 = (LayoutParams) plusButton.getLayoutParams();
        params2.weight = otherWeight;
    }

    /**
     * Called only after a button click has changed the count, with the new value; setNum called
     * from code does not notify.
     */
    public interface NumChangeListener {
        void onPlus(int num);

        void onMinus(int num);
    }

    /**
     * Returns the stored count, which setNum leaves at 0 whenever limit is 0.
     */
    public int getNum(){
        return num;
    }

    /**
     * 启用 Coffee 模式
     */
    public void enableCoffeeMode(){
        // Only the first call does anything. It clears backgrounds and sets the coffee icons,
        // which setNum then leaves alone. Minus is enabled only above 1, as setNum does.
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
}
