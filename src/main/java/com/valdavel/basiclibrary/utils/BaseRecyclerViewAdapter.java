/*
 * Adapter that serves as the click listener for its item views. onClick reads the item position
 * from the clicked view's tag and passes it to the registered OnItemClickListener. It then hands a
 * join point to the click-tracking aspect in a finally block. The class initializer builds the
 * static join-point part once, before any click.
 */
package com.valdavel.basiclibrary.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    protected OnItemClickListener listener;

    static {
        initOnClickPointcut();
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                if (listener != null) {
                    // The tag must hold an Integer. A missing or differently typed tag throws
                    // here, and the aspect call still runs.
                    int position = (int) v.getTag();
                    listener.onItemClick(position);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave onClick without a throws
     * clause. The RuntimeException return type exists so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * AspectJ静态代码加载
     */
    private static void initOnClickPointcut() {
        Factory factory = new Factory("BaseRcycleViewAdapter.java", BaseRecyclerViewAdapter.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valdavel.basiclibrary.utils.BaseRcycleViewAdapter", "android.view.View", "v", "", "void"), 19);
    }
}
