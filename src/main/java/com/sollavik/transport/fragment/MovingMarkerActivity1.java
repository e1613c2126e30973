/*
 * Shows one school bus moving on a map and lists its students, polling the server on a fixed
 * interval. onCreateView reads the Bus argument and the poll interval, asks for location
 * permissions and calls init, which connects the API client and requests the map asynchronously.
 * onMapReady starts callHandler, which fetches new points and reposts itself through handlerAPI
 * every waitTime seconds while the app singleton still holds this fragment. Each batch of points
 * is deduplicated and handed to setDataListUsingTime, which chains animateCarOnMap steps through
 * handler and runnable so the marker glides through the batch within one interval. marker, index,
 * animationTime and last_id are shared across polls and animation steps.
 */
package com.sollavik.transport.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sollavik.transport.MainActivity;
import com.sollavik.transport.R;
import com.sollavik.transport.adapter.StudentListAdapter;
import com.sollavik.transport.application.Campus360App;
import com.sollavik.transport.pojo.SchoolBusTracking.LocationModel;
import com.sollavik.transport.pojo.SchoolBusTracking.Result;
import com.sollavik.transport.pojo.SchoolBusTracking.SchoolModel;
import com.sollavik.transport.pojo.login.Bus;
import com.sollavik.transport.pojo.studentList.StudentDetail;
import com.sollavik.transport.retrofit.ApiClient;
import com.sollavik.transport.retrofit.ApiInterface;
import com.sollavik.transport.utils.CommonUtils;
import com.sollavik.transport.utils.SecurePreferences;
import com.sollavik.transport.utils.SimpleDividerItemDecoration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready callback and API client listener; of the connection callbacks only
 * onConnectionFailed does anything, and it only logs.
 */
public class MovingMarkerActivity1 extends Fragment
        implements OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    private static final String TAG = "MovingMarkerActivity";
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * Zoom used only when a marker is first placed; later camera moves keep whatever zoom the user
     * has set.
     */
    private static final int MIN_ZOOM_LAVEL = 18;

    private GoogleMap mGoogleMap;
    private Marker marker;
    /**
     * Marker bitmap, assigned in init before the map is requested, so every marker created later
     * uses it.
     */
    private BitmapDescriptor icon;
    protected LatLng start;
    protected LatLng end;
    private Dialog dialog;
    private CommonUtils commonUtils;
    protected View rootView;
    ImageView ivBottom;
    /**
     * Seconds between polls, read from preferences with a default of 5; it is also the time budget
     * for animating one batch of points.
     */
    private int waitTime;

    /**
     * Raw lists of permission name strings, so each read needs a cast to String.
     */
    private ArrayList permissionsToRequest;
    private ArrayList permissionsRejected = new ArrayList();
    private ArrayList permissions = new ArrayList();
    protected GoogleApiClient mGoogleApiClient;
    TextView tv_last_update;
    RelativeLayout lin_bottom;
    /**
     * Id of the last location record received, passed as a request parameter and replaced from the
     * last result of each successful response; it is "0" until the first one.
     */
    String last_id = "0";
    /**
     * handler and runnable step the marker animation; handlerAPI and runnableAPI drive the polling
     * loop.
     */
    Handler handler, handlerAPI;
    Runnable runnable, runnableAPI;
    /**
     * index is the start of the next segment in the current batch and is reset for each batch;
     * animationTime is the per-segment duration in milliseconds, recomputed per batch.
     */
    int index = 0;
    long animationTime = 1000;
    Bus bus_obj;
    String bus_id;
    String route_id;
    /**
     * Kept so a new dialog of either kind replaces one that is still showing instead of stacking
     * on top of it.
     */
    SweetAlertDialog noInternetSweetAlertDialog, apiErrorSweetAlertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.school_bus_tracking_fragment, container, false);
        tv_last_update = rootView.findViewById(R.id.tv_last_update);
        lin_bottom = rootView.findViewById(R.id.bottomLay);
        // Registers this fragment in the app singleton; callHandler keeps polling only while this
        // reference is non-null, and onDestroy clears it.
        Campus360App.getInstance().movingMarkerActivity1 = this;
        waitTime = SecurePreferences.getPreferenceInt(SecurePreferences.BUS_SEC, 5, getActivity());
        // The arguments must carry a Serializable under "bus_obj"; without it bus_obj is null and
        // reading bus_id below throws.
        bus_obj = (Bus) getArguments().getSerializable("bus_obj");
        commonUtils = new CommonUtils(getActivity());
        // This loader is created here but is only ever dismissed, in the failure callback of
        // getDataFromServer.
        dialog = commonUtils.createCustomLoader(getActivity(), false);

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // On API 23 and later only permissions not yet granted are kept; on older versions
        // hasPermission reports every permission granted, so the list is empty.
        permissionsToRequest = findUnAskedPermissions(permissions);

        // The answer arrives in onRequestPermissionsResult, which runs init again when at least
        // one permission has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionsToRequest.size() > 0)
                requestPermissions(
                        (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        ALL_PERMISSIONS_RESULT);
        }

        bus_id = bus_obj.getBusId();
        route_id = bus_obj.getBusRouteId();
        Log.i("Student Bus Id :: ", bus_id);
        Log.i("Student Route Id :: ", route_id);
        // init only requests the map; polling starts later from onMapReady, and callHandler posts
        // runnableAPI, so handlerAPI and runnableAPI below must be assigned before the first
        // callHandler runs.
        init();

        handlerAPI = new Handler();
        // Each run polls once and reposts itself through callHandler, forming a loop with a period
        // of waitTime seconds.
        runnableAPI = new Runnable() {
            @Override
            public void run() {
                callHandler();
            }
        };

        ivBottom = rootView.findViewById(R.id.ivBottom);
        // The bottom image and the bottom layout both open the same student list sheet.
        ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStudenList(getActivity());
            }
        });
        lin_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStudenList(getActivity());
            }
        });
        return rootView;
    }

    // Polls the server and schedules the next poll after waitTime seconds
    public void callHandler() {
        // The loop stops once the fragment is unregistered or both ids are "0"; if either id is
        // set it continues, e.g. bus_id "0" with route_id "7" still polls. The request is sent
        // before the next run is scheduled, and waitTime 5 gives a 5000 ms delay.
        if (Campus360App.getInstance().movingMarkerActivity1 != null && (!bus_id.equals("0") || !route_id.equals("0"))) {
            getDataFromServer();
            handlerAPI.postDelayed(runnableAPI, waitTime * 1000);
        }
    }

    /**
     * Builds and connects a Places API client, initialises Maps and requests the map, whose
     * arrival continues in onMapReady. It runs once from onCreateView and again after a permission
     * grant, and each run builds a new client and requests the map again.
     */
    private void init() {
        icon = BitmapDescriptorFactory.fromResource(R.drawable.map_whitesuv);

        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        MapsInitializer.initialize(getActivity());
        mGoogleApiClient.connect();

        // The cast assumes the layout holds a SupportMapFragment under R.id.map as a child of this
        // fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Without either location permission the info button gets no listener; the rerun of init
        // after a grant attaches it.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The info button opens a centered dialog with the driver's name, number and vehicle;
        // tapping the number opens the dialer.
        rootView.findViewById(R.id.studentInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewHolder holder = new ViewHolder(R.layout.bus_tracking_dialoge);
                final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                        .setContentBackgroundResource(R.drawable.rounded_diolague)
                        .setContentHolder(holder)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                if (view.getId() == R.id.contactNum) {
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // so it needs no call permission.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", bus_obj.getBusDriverNo(), null));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setCancelable(true)
                        .create();
                dialog.show();
                TextView driverName = (TextView) dialog.findViewById(R.id.driverName);
                TextView contactNum = (TextView) dialog.findViewById(R.id.contactNum);
                TextView vehicleNum = (TextView) dialog.findViewById(R.id.vehicleNum);
                TextView routeTitle = (TextView) dialog.findViewById(R.id.routeTitle);
                driverName.setText(bus_obj.getBusDriver());
                contactNum.setText(bus_obj.getBusDriverNo());
                vehicleNum.setText(bus_obj.getBusNumber());
                routeTitle.setText("Test");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        this.mGoogleMap = mGoogleMap;
        // The my-location layer needs a location permission, so without one this returns before
        // polling starts; after a grant, init requests the map again and this callback runs once
        // more.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.mGoogleMap.setMyLocationEnabled(true);
        // Polling starts only here, once mGoogleMap exists, because every response is drawn on it.
        callHandler();
        Log.e("---->", "start animation");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.v(TAG, connectionResult.toString());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Keeps, in their original order, the permissions in wanted that are not yet granted; empty
     * input gives an empty list.
     */
    private ArrayList findUnAskedPermissions(ArrayList wanted) {
        ArrayList result = new ArrayList();

        for (Object perm : wanted) {
            if (!hasPermission((String) perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    private boolean hasPermission(String permission) {
        // Before API 23 permissions are granted at install time, so they are reported as granted.
        if (usesRuntimePermissions()) {
            return (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    private boolean usesRuntimePermissions() {
        // Greater than LOLLIPOP_MR1 (22) is the same test as at least M (23).
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant state is read again from the system for each requested permission rather than
        // taken from grantResults.
        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                boolean granted = false;
                for (Object perms : permissionsToRequest) {
                    if (!hasPermission((String) perms)) {
                        permissionsRejected.add(perms);
                    } else {
                        granted = true;
                    }
                }
                // One granted permission is enough to rerun init, which rebuilds the client,
                // requests the map and attaches the info button listener.
                if (granted)
                    init();

                // Rejected permissions are appended to permissionsRejected; whether to explain is
                // decided by the rationale flag of its first entry only.
                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale((String) permissionsRejected.get(0))) {

                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // Asks again with the same request code, so the
                                                // answer comes back into this method.
                                                requestPermissions((String[]) permissionsRejected.toArray(
                                                        new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private void getDataFromServer() {
        // Without a network no request is sent and a warning dialog replaces any earlier one; the
        // next poll is already scheduled by callHandler.
        if (commonUtils.isNetworkAvailable()) {
            Call<SchoolModel> response = ApiClient.getClient().create(ApiInterface.class).getData(bus_id, "1", last_id, "1");
            response.enqueue(new Callback<SchoolModel>() {
                @Override
                public void onResponse(Call<SchoolModel> call, Response<SchoolModel> response) {
                    Log.e("MAP", "onResponse : " + response.code());
                    // A response arriving after the fragment is detached is dropped, since the
                    // views and the host activity cast below would fail.
                    if (getActivity() == null)
                        return;
                    SchoolModel schoolModel = response.body();
                    if (response.isSuccessful()) {
                        if (schoolModel != null) {
                            // The last-updated time is shown only when it is non-empty and the
                            // response does not flag no_record.
                            if (!TextUtils.isEmpty(schoolModel.getLast_updated()) && !schoolModel.getNo_record()) {
                                tv_last_update.setText(schoolModel.getLast_updated());
                            }
                            // Battery level goes in the host activity's header, so the host must
                            // be MainActivity.
                            if (!TextUtils.isEmpty(schoolModel.getBattery_per())) {
                                ((MainActivity) getActivity()).subTitleHeader.setText("Battery Level : " + schoolModel.getBattery_per() + "%");
                            }
                            // When status is true the result list must be non-empty, because
                            // last_id is taken from its last element.
                            if (schoolModel.getStatus()) {
                                last_id = schoolModel.getResult().get(schoolModel.getResult().size() - 1).getId();
                                List<Result> results = schoolModel.getResult();
                                List<LatLng> latLngList = new ArrayList<>();
                                // Flattens the locations of all results into one path, skipping a
                                // point equal to the one just added; only consecutive repeats
                                // drop, e.g. A, A, B, A becomes A, B, A.
                                for (int i = 0; i < results.size(); i++) {
                                    List<LocationModel> locationModels = results.get(i).getLatlong().getLocation();
                                    for (int j = 0; j < locationModels.size(); j++) {
                                        if (latLngList.size() > 0) {
                                            if (latLngList.get(latLngList.size() - 1).latitude != locationModels.get(j).getLatitude() || latLngList.get(latLngList.size() - 1).longitude != locationModels.get(j).getLongitude()) {
                                                latLngList.add(new LatLng(locationModels.get(j).getLatitude(), locationModels.get(j).getLongitude()));
                                            }
                                        } else
                                            latLngList.add(new LatLng(locationModels.get(j).getLatitude(), locationModels.get(j).getLongitude()));
                                    }
                                }
                                // A batch with no points leaves the marker and any running
                                // animation untouched.
                                if (latLngList.size() > 0)
                                    setDataListUsingTime(latLngList);
                            } else if (schoolModel.getIsStop()) {
                                tv_last_update.setText(schoolModel.getLast_updated());
                                if (handlerAPI != null && runnableAPI != null)
                                    handlerAPI.removeCallbacks(runnableAPI);
                                if (getActivity() != null)
                                    new SweetAlertDialog(getActivity())
                                            .setTitleText(getString(R.string.app_name))
                                            .setContentText(schoolModel.getMessage()).setConfirmText("OK").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            if (marker != null) {
                                                marker.setVisible(false);
                                                marker.remove();
                                            }
                                        }
                                    }).show();
                            }
                        } else {
                            ((MainActivity) getActivity()).subTitleHeader.setText("");
                        }
                    } else {
                        ((MainActivity) getActivity()).subTitleHeader.setText("");
                        // A non-successful HTTP response replaces any error dialog still showing;
                        // polling goes on unless the user confirms.
                        if (apiErrorSweetAlertDialog != null && apiErrorSweetAlertDialog.isShowing()) {
                            apiErrorSweetAlertDialog.dismiss();
                            apiErrorSweetAlertDialog = null;
                        }
                        apiErrorSweetAlertDialog = new SweetAlertDialog(getActivity())
                                .setTitleText(getString(R.string.app_name))
                                .setContentText(schoolModel != null ? schoolModel.getMessage() : null).setConfirmText("OK").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Confirming stops the polling loop; the dialog is
                                        // dismissed after that.
                                        handlerAPI.removeCallbacks(runnableAPI);
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                        apiErrorSweetAlertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<SchoolModel> call, Throwable throwable) {
                    Log.e("map failes", throwable.toString());
                    // A failed call is only logged and the loader dismissed; the next poll is
                    // already scheduled.
                    commonUtils.dismissCustomDialog(dialog);
                }
            });
        } else {
            if (noInternetSweetAlertDialog != null && noInternetSweetAlertDialog.isShowing()) {
                noInternetSweetAlertDialog.dismiss();
                noInternetSweetAlertDialog = null;
            }
            noInternetSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Internet issues");
            noInternetSweetAlertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the singleton makes any callHandler that still runs skip polling; the pending
        // poll is also removed directly.
        Campus360App.getInstance().movingMarkerActivity1 = null;
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        if (handlerAPI != null && runnableAPI != null)
            handlerAPI.removeCallbacks(runnableAPI);
        super.onDestroy();
    }

    public void showStudenList(Context context) {
        // The sheet appears at once and its list is filled when the request returns; tapping
        // llStudent closes it.
        ViewHolder holder = new ViewHolder(R.layout.alert_student_list);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setGravity(Gravity.BOTTOM)
                .setPadding(5, 5, 5, 5)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.llStudent:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setCancelable(true)
                .create();

        dialog.show();

        RecyclerView recyclerviewMoreDialog = (RecyclerView) dialog.findViewById(R.id.recyclerviewMoreDialog);
        recyclerviewMoreDialog.setLayoutManager(new LinearLayoutManager(context));

        Call<StudentDetail> response = ApiClient.getClient().create(ApiInterface.class).getStudentList("1", bus_id);
        response.enqueue(new Callback<StudentDetail>() {
            @Override
            public void onResponse(Call<StudentDetail> call, Response<StudentDetail> response) {
                if (getActivity() == null)
                    return;
                // With status true the list gets a divider and an adapter; otherwise a dialog is
                // titled with the server message or, when there is no body, the HTTP reason
                // phrase.
                if (response.body() != null && response.body().getStatus()) {
                    StudentDetail studentDetail = response.body();
                    recyclerviewMoreDialog.addItemDecoration(new SimpleDividerItemDecoration(context,
                            getResources().getDrawable(R.drawable.line_divider)));
                    StudentListAdapter studentListAdapter = new StudentListAdapter(getActivity(), studentDetail.getResult());
                    recyclerviewMoreDialog.setAdapter(studentListAdapter);
                } else {
                    if (apiErrorSweetAlertDialog != null && apiErrorSweetAlertDialog.isShowing()) {
                        apiErrorSweetAlertDialog.dismiss();
                        apiErrorSweetAlertDialog = null;
                    }
                    apiErrorSweetAlertDialog = new SweetAlertDialog(getActivity())
                            .setTitleText(response.body() != null ? response.body().getMessage() : response.message());
                    apiErrorSweetAlertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<StudentDetail> call, Throwable throwable) {
                // A failure is only logged, leaving the sheet's list empty.
                Log.e("TAG", throwable.toString());
            }
        });
    }

    // Spreads the animation of the received points over one polling interval
    private void setDataListUsingTime(final List<LatLng> locationModels) {
        Log.d(TAG, "run: TOTAL SIZE :: " + locationModels.size());
        // Cancels the pending step of the previous batch so two animation chains never move the
        // marker at once.
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
        // The marker's current spot is prepended, so the first segment starts where the marker is
        // shown and a batch always has two or more points once a marker exists.
        if (marker != null)
            locationModels.add(0, marker.getPosition());
        long totalTime = waitTime * 1000;
        // Integer division over the points, not the segments: waitTime 5 with 4 new points plus
        // the marker gives 5000 / 5 = 1000 ms each, so 4 segments take 4000 ms of the 5000 ms
        // interval.
        animationTime = totalTime / locationModels.size();
        index = 0;
        Log.d(TAG, "run: TOTAL SIZE :: [ " + totalTime + " ], [" + locationModels.size() + " ], [" + animationTime + "]");
        if (locationModels.size() > 1) {
            // A new marker is placed at the first point and the camera zooms there over 1000 ms;
            // the first step waits 1200 ms so that camera move ends before motion starts.
            if (marker == null) {
                marker = mGoogleMap.addMarker(new MarkerOptions().position(locationModels.get(0))
                        .flat(false)
                        .icon(icon));

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(locationModels.get(0))
                        .zoom(MIN_ZOOM_LAVEL)
                        .tilt(mGoogleMap.getCameraPosition().tilt)
                        .build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);

                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each run animates one segment and bumps index first; animateCarOnMap
                        // reposts the runnable after the segment's duration, so the chain ends
                        // when index reaches the last point.
                        if (index < locationModels.size() - 1) {
                            Log.d(TAG, "run: index : " + index);
                            LatLng start = locationModels.get(index);
                            LatLng end = locationModels.get(index + 1);
                            index++;
                            animateCarOnMap(start, end, animationTime);
                        }
                    }
                };
                handler.postDelayed(runnable, 1200);
            } else {
                // With a marker already shown the first step starts at once, since the camera is
                // not re-zoomed.
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (index < locationModels.size() - 1) {
                            Log.d(TAG, "run: index : " + index);
                            LatLng start = locationModels.get(index);
                            LatLng end = locationModels.get(index + 1);
                            index++;
                            animateCarOnMap(start, end, animationTime);
                        }
                    }
                };
                handler.post(runnable);
            }
        } else {
            // A single point can only arrive while no marker exists; the marker is placed or the
            // camera centred there without any movement.
            if (marker == null) {
                marker = mGoogleMap.addMarker(new MarkerOptions().position(locationModels.get(0))
                        .flat(false)
                        .icon(icon));

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(locationModels.get(0))
                        .zoom(MIN_ZOOM_LAVEL)
                        .tilt(mGoogleMap.getCameraPosition().tilt)
                        .build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(locationModels.get(0))
                        .zoom(mGoogleMap.getCameraPosition().zoom)
                        .tilt(mGoogleMap.getCameraPosition().tilt)
                        .build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    private void animateCarOnMap(final LatLng startPosition, final LatLng endPosition, long duration) {
        // A marker is created here only if none exists yet; otherwise the camera pans to the
        // marker's current spot keeping the user's zoom and tilt.
        if (marker == null) {
            marker = mGoogleMap.addMarker(new MarkerOptions().position(startPosition)
                    .flat(false)
                    .icon(icon));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(startPosition)
                    .zoom(MIN_ZOOM_LAVEL)
                    .tilt(mGoogleMap.getCameraPosition().tilt)
                    .build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(marker.getPosition())
                    .zoom(mGoogleMap.getCameraPosition().zoom)
                    .tilt(mGoogleMap.getCameraPosition().tilt)
                    .build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // The heading is computed once per segment and held for its whole animation.
        final float bearing = (float) bearingBetweenLocations(startPosition,
                endPosition);

        // Moves linearly between the ends in degrees: at fraction 0.25 from latitude 10 to 14 the
        // marker is at 0.25 * 14 + 0.75 * 10 = 11.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                double lng = fraction * endPosition.longitude + (1 - fraction)
                        * startPosition.longitude;
                double lat = fraction * endPosition.latitude + (1 - fraction)
                        * startPosition.latitude;
                LatLng newPosition = new LatLng(lat, lng);
                marker.setPosition(newPosition);// move to new
                // position
                marker.setAnchor(0.5f, 0.5f);
                marker.setRotation(bearing);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                LatLng position = marker.getPosition();
                // re-center only if the marker left the visible region
                if (!mGoogleMap.getProjection().getVisibleRegion().latLngBounds.contains(position)) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(position)
                            .zoom(mGoogleMap.getCameraPosition().zoom)
                            .tilt(mGoogleMap.getCameraPosition().tilt)
                            .build();
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
                }
            }

        });
        valueAnimator.start();
        // Schedules the next step after this segment's duration so segments run back to back; it
        // uses the handler and runnable set by setDataListUsingTime.
        handler.postDelayed(runnable, duration);
    }

    /**
     * Returns the initial heading from the first point to the second in degrees clockwise from
     * north, from 0 up to but not including 360. Degrees are turned into radians with the local PI
     * constant and the heading comes from atan2. Due east along the equator gives y = sin(dLon), x
     * = 0, so 90; due north gives y = 0, x > 0, so 0; identical points also give 0.
     */
    private double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {
        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        // atan2 yields -180 to 180, so adding 360 and taking the remainder moves it into 0 to 360,
        // e.g. -90 becomes 270.
        brng = (brng + 360) % 360;

        return brng;
    }
}
