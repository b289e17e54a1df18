package com.valdavel.framework.base;

/**
 * 封装一个最简单的FrameworkPresenter.
 *
 * @param <V> View类型
 */
public class SimplePresenter<V extends FrameworkView> extends BasePresenter<V> implements FrameworkPresenter<V> {
}
