package com.valdavel.basiclibrary.utils;

/**
 * The device and version helpers of AppUtils2, under the name some callers use.
 */
public class DeviceUtils extends AppUtils2 {
}
