/*
 * Builds a reusable title bar. The constructor inflates a fixed layout into this FrameLayout,
 * keeps its child views in public fields and applies the title text, title color, back icon, right
 * icon, right text and background from XML attributes. Taps on the back area reach onClick, which
 * calls the registered TopbarOptListener if there is one and otherwise finishes the host Activity.
 * Every such tap is also reported to an analytics aspect through a join point made from a static
 * part created once, when the class loads.
 */
package com.valdavel.basiclibrary.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.ViewUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TopbarLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Filled once by the static initializer and shared by all instances; onClick builds each join
     * point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    public TextView titleText;
    public TextView rightText;
    public ImageView backImage;
    public ImageView rightImage;

    public View topBarView;

    /**
     * Null until setTopbarOptListener is called; while it is null, back taps finish the Activity
     * instead.
     */
    private TopbarOptListener optListener;
    public View rightContainer;

    static {
        initStaticParts();
    }

    // 点击埋点切面所用的连接点
    private static void initStaticParts() {
        Factory factory = new Factory("TopbarLayout.java", TopbarLayout.class);
        // The signature strings describe onClick as declared below: a single View parameter named
        // v, returning void.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valdavel.basiclibrary.widgets.TopbarLayout",
                        "android.view.View", "v", "", "void"), 127);
    }

    public TopbarLayout(Context context) {
        this(context, null);
    }

    public TopbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame stays transparent; a topbar_background drawable goes to topBarView, not to
        // this outer layout.
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attach set to true the inflated views become children of this layout and v is this
        // layout, so the lookups below search the inflated tree.
        View v = inflater.inflate(R.layout.common_topbar_view, this, true);

        titleText = (TextView) v.findViewById(R.id.common_tv_topbar_title);
        rightText = (TextView) v.findViewById(R.id.common_tv_topbar_right);
        backImage = (ImageView) v.findViewById(R.id.common_iv_topbar_back);
        topBarView = v.findViewById(R.id.common_rl_topbar);
        rightContainer  =v.findViewById(R.id.common_rl_topbar_right);
        // rightImage is looked up inside rightContainer, so hiding that container also hides the
        // icon.
        rightImage = (ImageView) rightContainer.findViewById(R.id.common_iv_topbar_right);

        View backLayout = v.findViewById(R.id.common_rl_topbar_back);
        // Only the back area gets this listener, and onClick acts on that id alone.
        backLayout.setOnClickListener(this);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TopbarLayout);

        String title = a
                .getString(R.styleable.TopbarLayout_topbar_title_text);
        // Missing resource attributes come back as 0, which the checks greater than 0 below treat
        // as not set.
        int backImgSrc = a.getResourceId(
                R.styleable.TopbarLayout_topbar_back_pic_src, 0);
        int bg = a.getResourceId(
                R.styleable.TopbarLayout_topbar_background, 0);
        int rightImgSrc = a.getResourceId(
                R.styleable.TopbarLayout_topbar_right_pic_src, 0);
        String rightTextStr = a.getString(R.styleable.TopbarLayout_topbar_right_text);
        // Transparent doubles as "no color given", so an explicitly transparent title color is
        // ignored and the layout's own color stays.
        int titleColor = a.getColor(R.styleable.TopbarLayout_topbar_title_color,Color.TRANSPARENT);
        if(titleColor!=Color.TRANSPARENT)
            titleText.setTextColor(titleColor);
        // The right container is made visible only when an icon is given; right text alone leaves
        // its visibility as inflated.
        if(rightImgSrc>0){
            rightContainer.setVisibility(View.VISIBLE);
            rightImage.setImageResource(rightImgSrc);
        }
        if(!TextUtils.isEmpty(rightTextStr)){
            rightText.setText(rightTextStr);
        }
        // These setters skip an empty title and zero ids, keeping the inflated defaults.
        setTitle(title);
        setBackImage(backImgSrc);
        setTopBarBackgroundColor(bg);



        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after this.
        a.recycle();
    }



    /**
     * Null or empty titles leave the current text in place, so this method cannot clear the title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }



    public void setBackImage(int bimg) {
        if (bimg > 0)
            backImage.setImageResource(bimg);
    }

    /**
     * Takes a drawable resource id, not a color value; ids of 0 or less are ignored.
     */
    public void setTopBarBackgroundColor(int resId){
        if(resId>0){
            topBarView.setBackground(ContextCompat.getDrawable(getContext(),resId));
        }
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public TextView getRightTextView(){
        return rightText;
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before the click is handled so the finally block can report it even when the
            // listener throws.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                if (R.id.common_rl_topbar_back == v.getId()) {
                    if (optListener != null
                            ) {
                        optListener.onBackClick();

                    }else {
                        // Finishes the Activity found from the tapped view; when none is found,
                        // the tap is only reported.
                        Activity act = ViewUtils.getActivity(v);
                        if(act!=null){
                            act.finish();
                        }
                    }

                }
            } finally {
                // Runs after the back handling, whether that handling returned or threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The original throwable leaves unchanged; sneakyThrow never returns, and the throw
            // keyword here only ends the block.
            throw sneakyThrow(throwable);
        }

    }

    public void onBackClicked() {

    }

    public void hideRightView() {
        ViewUtils.hide(rightContainer);
    }

    public void showRightView() {
        ViewUtils.show(rightContainer);
    }

    public ImageView getTobarRightImg() {
        return rightImage;
    }

    public View getTobarRightView() {
        return rightContainer;
    }

    public void setTopbarOptListener(TopbarOptListener optListener) {
        this.optListener = optListener;
    }

    // 不做包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes out of onClick even
        // though onClick declares none.
        throw (T) thrown;
    }



    /**
     * Lets the host replace the default back action of finishing the Activity.
     */
    public interface TopbarOptListener {
        void onBackClick();
    }
}
