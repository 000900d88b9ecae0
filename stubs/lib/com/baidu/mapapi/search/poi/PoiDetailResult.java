// Stands in for the Baidu map SDK's PoiDetailResult (never produced by the stand-in search).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
