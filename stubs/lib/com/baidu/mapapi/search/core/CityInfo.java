// Stands in for the Baidu map SDK's CityInfo (a suggested city).
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
}
