package com.valdavel.basiclibrary.utils;

/**
 * The app environment helpers of AppUtils2, under the name some callers use.
 */
public class AppEnv extends AppUtils2 {
}
