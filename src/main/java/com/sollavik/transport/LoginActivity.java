/*
 * Runs the sign-in screen, where the login button and the forgot-password link each check
 * connectivity, show the shared loader and send an asynchronous Retrofit call built from the
 * user-name field. An accepted login passes the Bus from the reply to MainActivity under "bus_obj"
 * and closes this screen. A refused login, and every forgot-password reply, shows the server's
 * message in a SweetAlertDialog. A failed call is only logged, and its callback closes the loader.
 */
package com.sollavik.transport;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sollavik.transport.pojo.ForgotPassword;
import com.sollavik.transport.pojo.login.ParentDetail;
import com.sollavik.transport.retrofit.ApiClient;
import com.sollavik.transport.retrofit.ApiInterface;
import com.sollavik.transport.utils.CommonUtils;
import com.sollavik.transport.utils.SecurePreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A login that the server accepts opens MainActivity with the Bus of the reply.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Sent as the device type by both requests; the tests see it in the form body as
     * device_type=android.
     */
    private static final String DEVICE_TYPE = "android";

    EditText etUserName, etPassword;
    private CommonUtils commonUtils;
    /**
     * One loader serves both requests: each request shows it before enqueueing, and each of its
     * callbacks dismisses it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        commonUtils = new CommonUtils(this);
        // Built before the click listeners are set, so login() and forgotPassword() find it ready.
        dialog = commonUtils.createCustomLoader(this, false);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        findViewById(R.id.tvForgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassword();
            }
        });
    }

    private void login() {
        // When offline, the method returns before the loader is shown, so no loader is left open
        // without a request behind it.
        if (!checkNetwork()) {
            return;
        }
        commonUtils.showCustomDialog(dialog);
        // Sends the typed user name and password with the device type and the stored FCM token;
        // with parent1 and secret typed, the tests see
        // username=parent1&password=secret&device_type=android&device_token=.
        Call<ParentDetail> response = ApiClient.getClient().create(ApiInterface.class).login(
                etUserName.getText().toString(), etPassword.getText().toString(), DEVICE_TYPE,
                SecurePreferences.getPreference(SecurePreferences.FCM_TOKEN, "", this));
        response.enqueue(new Callback<ParentDetail>() {
            @Override
            public void onResponse(Call<ParentDetail> call, Response<ParentDetail> response) {
                // Dismissed first, so the loader closes on both accepted and refused replies.
                commonUtils.dismissCustomDialog(dialog);
                ParentDetail parentDetail = response.body();
                // Retrofit leaves the body null for a non-2xx reply, so an HTTP error takes the
                // refused branch, with a null message.
                if (parentDetail != null && parentDetail.getStatus()) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("bus_obj", parentDetail.getBus());
                    startActivity(intent);
                    // finish() after startActivity removes the login screen from the back stack,
                    // so Back from the tracking screen does not return here.
                    finish();
                } else {
                    showMessage(parentDetail != null ? parentDetail.getMessage() : null);
                }
            }

            @Override
            public void onFailure(Call<ParentDetail> call, Throwable throwable) {
                // Connection errors and unparsable bodies end here: the loader closes and no
                // message is shown.
                Log.e("login", throwable.toString());
                commonUtils.dismissCustomDialog(dialog);
            }
        });
    }

    private void forgotPassword() {
        if (!checkNetwork()) {
            return;
        }
        commonUtils.showCustomDialog(dialog);
        // Sends only the user-name field, the device type and the app's version name; the tests
        // expect login=parent1&device_type=android&version=1.0.
        Call<ForgotPassword> response = ApiClient.getClient().create(ApiInterface.class).forgotPassword(
                etUserName.getText().toString(), DEVICE_TYPE, getVersionName());
        response.enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                commonUtils.dismissCustomDialog(dialog);
                // Every parsed reply shows its message, whatever its status; a null body gives a
                // null message.
                showMessage(response.body() != null ? response.body().getMessage() : null);
            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable throwable) {
                Log.e("forgotPassword", throwable.toString());
                commonUtils.dismissCustomDialog(dialog);
            }
        });
    }

    // The same offline warning as the tracking screen.
    private boolean checkNetwork() {
        if (commonUtils.isNetworkAvailable()) {
            return true;
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Internet issues").show();
        return false;
    }

    private void showMessage(String message) {
        new SweetAlertDialog(this)
                .setTitleText(getString(R.string.app_name))
                .setContentText(message)
                .setConfirmText("OK")
                .show();
    }

    /**
     * Reads versionName from this app's own installed package, returning null if the package
     * manager cannot find it.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
