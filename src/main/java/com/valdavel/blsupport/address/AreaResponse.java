/*
 * Wraps the AreaData root in a single field, which is null until assigned.
 */
package com.valdavel.blsupport.address;

/**
 地区数据.
 */

public class AreaResponse {
  public AreaData.AreaRoot areaData;
}
