package com.valdavel.basiclibrary.bean;

/**
 * Partner account information carried in the user info.
 */
public class BaiChengInfo {
}
