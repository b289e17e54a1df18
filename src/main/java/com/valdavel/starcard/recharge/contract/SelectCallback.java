/*
 * Callbacks that report a chosen position, either alone or with a string tag.
 */
package com.valdavel.starcard.recharge.contract;

/**
 * 选择回调接口
 */

public interface SelectCallback {
    /**
     * 根据Position来定义
     * @param position
     */
    void selectPosition(int position);

    void selectWithTag(int position, String tag);
}
