// Stands in for the Baidu map SDK's OverlayOptions: builds the overlay the map adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build();
}
