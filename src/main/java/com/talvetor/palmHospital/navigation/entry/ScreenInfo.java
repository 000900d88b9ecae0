package com.talvetor.palmHospital.navigation.entry;

import java.io.Serializable;

/**
 * Screen measures handed to the picture screens: screen size, status bar and action bar heights in
 * pixels.
 */
public class ScreenInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private int actionBarHeight;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public void setActionBarHeight(int actionBarHeight) {
        this.actionBarHeight = actionBarHeight;
    }
}
