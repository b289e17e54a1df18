package com.valdavel.basiclibrary.bean.door;

/**
 * Marks a bean a ticket detail page can show.
 */
public interface IDetailBean {
}
