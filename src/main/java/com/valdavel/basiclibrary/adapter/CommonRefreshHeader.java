/*
 * Draws the pull-down refresh indicator for a SmartRefreshLayout, showing either a frame animation
 * or a GIF in one centered GifImageView. While gifUrl is empty, a(percent, offset, height,
 * extendHeight) shows the frame of pullDrawable that matches the pull percent, and
 * a(refreshLayout, height, extendHeight) plays refreshDrawable once. After setGifUrl stores a URL,
 * both of those methods skip their drawables, and a GIF loaded in the background is shown instead.
 * The state callback shows the image on PullDownToRefresh and hides it on PullDownCanceled, and
 * a(refreshLayout, success) hides it as well.
 */
package com.valdavel.basiclibrary.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.GifLoader;

import io.reactivex.Observer;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

public class CommonRefreshHeader extends RelativeLayout implements i {

    public final static int STYLE_DARK    = 0x22;
    public final static int STYLE_LIGHT    = 0x11;

    public final static int PULL_HEIGHT= DisplayUtils.dp2px(26);

    /**
     * The constructor uses the dark animation resource only when style equals STYLE_DARK,
     * otherwise the light one.
     */
    private int style = STYLE_DARK;

    /**
     * pullDrawable and refreshDrawable come from two separate getDrawable calls on the same
     * resource, so pulling and the one-shot refresh run work on different objects.
     */
    private AnimationDrawable pullDrawable, refreshDrawable;
    /**
     * Shown once the pull percent reaches 1; the constructor takes it from the last frame of
     * pullDrawable.
     */
    private Drawable stayDrawable;

    protected GifImageView gifView;

    boolean local=true;
    /**
     * Empty means frame-animation mode; once setGifUrl stores a non-empty URL, the frame and
     * refresh drawables are no longer set on the view.
     */
    private String gifUrl="";
    public CommonRefreshHeader(@NonNull Context context) {
        super(context);
        pullDrawable = (AnimationDrawable) getContext().getResources().getDrawable(style == STYLE_DARK ? R.drawable.anim_refresh_dark : R.drawable.anim_refresh_light);
        stayDrawable = pullDrawable.getFrame(pullDrawable.getNumberOfFrames() - 1);
        refreshDrawable = (AnimationDrawable) getContext().getResources().getDrawable(style == STYLE_DARK ? R.drawable.anim_refresh_dark : R.drawable.anim_refresh_light);

        // Width keeps the animation's aspect ratio at a height of dp2px(40): a 60x30 drawable with
        // defHeight 120 gives 60.0/30*120 = 240.
        int w = pullDrawable.getIntrinsicWidth();
        int h = pullDrawable.getIntrinsicHeight();

        int defHeight = DisplayUtils.dp2px(40) ;
        double dw = w;
        double dh = h;
        double dsize= defHeight;
        gifView = new GifImageView(context);
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams=new LayoutParams((int) (1.0*dw/dh*dsize),defHeight);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(gifView, layoutParams);

        // Stays hidden until the state changes to PullDownToRefresh.
        gifView.setVisibility(GONE);

    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Passing null to any of these three setters turns off the step that needs that drawable,
     * since both drawing methods check for null first.
     */
    public void setPullDrawable(AnimationDrawable pullDrawable) {
        this.pullDrawable = pullDrawable;
    }

    public void setStayDrawable(Drawable stayDrawable) {
        this.stayDrawable = stayDrawable;
    }

    public void setRefreshDrawable(AnimationDrawable refreshDrawable) {
        this.refreshDrawable = refreshDrawable;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CommonRefreshHeader setStyle(int style ) {
        this.style = style;
        return this;
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {
        // Runs in frame mode only, and only when both pull drawables are set.
        if(TextUtils.isEmpty(gifUrl)&&stayDrawable!=null&&pullDrawable!=null){
            // Scales percent to the frame count: with 10 frames, percent 0.35 gives (int)3.5 = 3.
            // Percent 1.0 would give 10, one past the last index, which is why that case uses
            // stayDrawable.
            int index = (int) (percent * pullDrawable.getNumberOfFrames());
            if (percent >= 1.0f) {//如果上拉超过临界点，停留在最后一帧
                gifView.setImageDrawable(stayDrawable);
            } else {//否则显示上拉对应的帧
                gifView.setImageDrawable(pullDrawable.getFrame(index));
            }
        }
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void a(@NonNull l refreshLayout, int height, int extendHeight) {
        // setOneShot(true) makes start play the frames once and stop on the last, instead of
        // looping.
        if(TextUtils.isEmpty(gifUrl)&&refreshDrawable!=null) {
            gifView.setImageDrawable(refreshDrawable);
            refreshDrawable.setOneShot(true);
            refreshDrawable.start();
        }
    }

    @Override
    public void b(@NonNull l refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void a(@NonNull k layout, int height, int extendHeight) {
    }

    @Override
    public int a(@NonNull l refreshLayout, boolean success) {
        // Hides the image and returns 0.
        gifView.setVisibility(GONE);
        return 0;
    }

    /**
     * @param oldState 之前的状态
     * @param newState 新的状态
     */

    @Override
    public void a(l refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these two states change visibility; every other state leaves it as it is.
        switch (newState){
            case PullDownToRefresh:
                gifView.setVisibility(VISIBLE);
                break;
            case PullDownCanceled:
                gifView.setVisibility(GONE);
                break;
        }

    }

    public void setGifUrl(String url){
        // A null URL is ignored and leaves the current mode and size unchanged.
        if(url==null){
            return;
        }
        gifUrl=url;
        // Forces the image view to a square of dp2px(40), replacing the aspect-ratio width set in
        // the constructor; new params are made only if the view has none.
        LayoutParams layoutParams= (LayoutParams) gifView.getLayoutParams();
        if(layoutParams==null){
            layoutParams=new LayoutParams(DisplayUtils.dp2px(40),DisplayUtils.dp2px(40));
        }else{
            layoutParams.width=DisplayUtils.dp2px(40);
            layoutParams.height=DisplayUtils.dp2px(40);
        }
        gifView.setLayoutParams(layoutParams);

        // The GIF is loaded on the io scheduler and delivered on the main thread. On both success
        // and error, the view is only touched after a wait of 1000 passed to the host
        // BaseActivity's postDelay.
        GifLoader.load(gifUrl).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<GifDrawable>() {
            @Override
            public void onComplete() {
            }

            // getContext() is cast to BaseActivity here and in onError, so a header built with any
            // other context throws ClassCastException once the load finishes.
            @Override
            public void onNext(final GifDrawable gifDrawable) {
                (((BaseActivity)getContext())).postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the current image only after the delay.
                        gifView.setImageDrawable(gifDrawable);
                    }
                },1000);
            }

            @Override
            public void onError(Throwable e) {
                (((BaseActivity)getContext())).postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // When the load fails, the view falls back to the home_default_refresh
                        // image.
                        gifView.setImageResource(R.drawable.home_default_refresh);
                    }
                },1000);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });

    }
}
