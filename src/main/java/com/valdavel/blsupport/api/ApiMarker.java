package com.valdavel.blsupport.api;

/**
 * 空的标记接口
 */
public interface ApiMarker {
}
