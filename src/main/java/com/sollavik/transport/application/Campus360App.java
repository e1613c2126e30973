package com.sollavik.transport.application;

import android.app.Application;

import com.sollavik.transport.fragment.MovingMarkerActivity1;

/**
 * The application. Holds the tracking fragment while it is on screen, so that its queued polls
 * know whether to go on.
 */
public class Campus360App extends Application {

    private static Campus360App instance;

    public MovingMarkerActivity1 movingMarkerActivity1;

    public static Campus360App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
