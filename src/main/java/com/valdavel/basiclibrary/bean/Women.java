package com.valdavel.basiclibrary.bean;

/**
 * One entry of FirstInBean.womenInfo.
 */
public class Women {
}
