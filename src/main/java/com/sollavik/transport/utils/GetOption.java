/*
 * Builds and caches Universal Image Loader settings in static fields shared across the whole
 * process: a default display option, a rounded-corner option and the loader configuration. Each
 * getter creates its object on first use and returns that same instance afterwards. getConfig uses
 * getOption as its default display options, so whichever of the two runs first fixes the Handler
 * used for delivering loaded images.
 */
package com.sollavik.transport.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.sollavik.transport.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class GetOption {

    static DisplayImageOptions options;
    static DisplayImageOptions fullOption;
    static ImageLoaderConfiguration config;
    static int current_dimen;

    public static DisplayImageOptions getOption() {
        if (options == null) {
            // new Handler() binds to the calling thread's Looper, so the first call must come from
            // a thread with a Looper, normally the main thread, or the constructor throws.
            options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.contactimg)
                    .resetViewBeforeLoading(false).delayBeforeLoading(100).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(false)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer())
                    .handler(new Handler()).build();
        }
        return options;
    }

    public static DisplayImageOptions getFullOption(int dimen) {
        // Only one rounded option is kept, and asking for a different radius rebuilds and replaces
        // it. Example: calls with 10, 10, 20, 10 build three times, because only the last radius
        // is remembered.
        if (fullOption == null || current_dimen != dimen) {
            current_dimen = dimen;
            fullOption = new DisplayImageOptions.Builder().cacheOnDisk(true)
                    .cacheInMemory(true).displayer(new RoundedBitmapDisplayer(dimen))
                    .considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return fullOption;
    }

    /**
     * Returns false for null or the empty string and true for anything else, including
     * whitespace-only text such as " ".
     */
    public static boolean checkNotNull(String value) {
        if (value == null) {
            return false;
        } else if (value.equals("")) {
            return false;
        } else {
            return true;
        }

    }

    public static ImageLoaderConfiguration getConfig(Context context) {
        // Once the config is built it is kept, even if a different context is passed later.
        if (config == null) {
            config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(getOption()).memoryCache(new WeakMemoryCache())
                    .diskCacheSize(100 * 1024 * 1024).build();
        }
        return config;
    }

}
