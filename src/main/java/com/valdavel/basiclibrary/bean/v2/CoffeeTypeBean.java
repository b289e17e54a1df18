package com.valdavel.basiclibrary.bean.v2;

/**
 * A coffee category of the coffee order.
 */
public class CoffeeTypeBean {
}
