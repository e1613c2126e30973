/*
 * Groups helpers used across screens. A connectivity check and three loader-dialog helpers use the
 * Context given to the constructor, while static helpers queue a download, check storage
 * permission and draw a random integer. A loader is typically built once with createCustomLoader,
 * then shown and dismissed around work through showCustomDialog and dismissCustomDialog. Both of
 * those check for null and for current visibility, so a repeated call does nothing.
 */
package com.sollavik.transport.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.sollavik.transport.R;

import java.util.Random;

public class CommonUtils {

    Context mContext;
    public String SNAPTOROAD = "Snap_To_Road";

    // Constructor
    public CommonUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile data; any other type, such as
     * Ethernet, gives false, as does having no active network.
     */
    public boolean isNetworkAvailable() {
        boolean network = false;
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and this branch
        // turns that into false.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                network = true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                network = true;
            }
        } else {
            network = false;
        }
        return network;
    }

    public Dialog createCustomLoader(Context context, boolean cancellable) {
        Dialog viewDialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or Android throws an
        // exception.
        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background removes the default dialog frame, so only the loader layout's
        // own drawing shows.
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        viewDialog.getWindow().setBackgroundDrawable(d);
        viewDialog.setCancelable(cancellable);
        viewDialog.setContentView(R.layout.loader_progress_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = viewDialog.getWindow();
        // Copying the current attributes first keeps everything except width and height. Those two
        // are then set so the dialog spans the window width and wraps its content height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return viewDialog;
    }

    public void showCustomDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissCustomDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Queues a download of uri with the system DownloadManager and returns the ID from enqueue,
     * which is needed later to query or cancel that download. The file is saved in the app's
     * external files Downloads folder under file_name, and a notification is visible while it
     * runs. The toast needs a thread with a Looper, so call this from the main thread.
     */
    public static long DownloadData(Context context, Uri uri, String file_name) {

        long downloadReference;

        // Create request for android download manager
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //Setting title of request
        request.setTitle(file_name);

        //Setting description of request
        request.setDescription("Android Data download using DownloadManager.");

        //Set the local destination for the downloaded file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, file_name);

        //Enqueue download and save into referenceId
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        downloadReference = downloadManager.enqueue(request);

        //Show the user that downloading has started
        Toast.makeText(context, "Download Started", Toast.LENGTH_LONG).show();

        return downloadReference;
    }

    /**
     * On API 23 and above, returns true only if WRITE_EXTERNAL_STORAGE is already granted.
     * Otherwise it starts the runtime request and returns false at once; the user's answer arrives
     * later in the Activity's onRequestPermissionsResult with request code 1. On this path
     * mContext must be an Activity, or the cast throws ClassCastException.
     */
    public static boolean isStoragePermissionGranted(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage", "Permission is granted");
                return true;
            } else {
                Log.v("Storage", "Permission is revoked");
                ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Storage", "Permission is granted");
            return true;
        }
    }

    /**
     * Example: randInt(3, 5) calls nextInt(3), which gives 0 to 2, then adds 3 for a result from 3
     * to 5 inclusive. max must be at least min, because nextInt throws IllegalArgumentException
     * when its bound is not positive.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }
}
