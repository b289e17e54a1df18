/*
 * Holds a region tree: a country holds provinces, a province holds cities, and a city holds
 * districts. Each node has a code, a name and a fullName. Every field starts out null until it is
 * assigned, and the root is reached through AreaResponse.
 */
package com.valdavel.blsupport.address;

import java.util.ArrayList;

/**
 * 地区信息的bean.
 */

public class AreaData {
  /**
   * 根部的数据.
   */
  public static class AreaRoot{
    public ArrayList<Country> countries;
  }

  /**国家.*/
  public static class Country{
    public String code;
    public String name;
    public String fullName;
    public ArrayList<Province> provinces;
  }

  /**省份.*/
  public static class Province{
    public String code;
    public String name;
    public String fullName;
    public ArrayList<City> cities;
  }

  /**城市.*/
  public static class City{
    public String code;
    public String name;
    public String fullName;
    public ArrayList<District> districts;
  }

  /**地区.*/
  public static class District{
    public String code;
    public String name;
    public String fullName;
  }

}
