/*
 * Base activity for runtime permissions that sends each outcome to the abstract
 * onPermissionGranted or onPermissionDenied, passing back the caller's request code. A caller uses
 * checkAndRequestPermissions; permissions that are already granted complete at once. Otherwise the
 * system dialog's answer arrives in onRequestPermissionsResult. On denial a Snackbar with a
 * settings action is shown before onPermissionDenied runs.
 */
package com.leaf.couple.pattern.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.leaf.couple.pattern.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionActivityBase extends AppCompatActivity {

    public void requestStoragePermissions() {
        // Request code 300 is the code the callbacks receive for this storage request.
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                300);
    }

    public void checkAndRequestPermissions(String[] permissions, int requestCode) {
        String[] filteredPermissions = filterDeniedPermissions(permissions);
        // An empty filtered list means every permission is already held, so the granted callback
        // runs without showing a dialog.
        if(filteredPermissions.length != 0) {
            boolean shouldShowRationale = false;
            int granted = 0;

            for (String str : filteredPermissions) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only if
                // all are granted; two denied give -2.
                granted += ContextCompat.checkSelfPermission(this, str);
                shouldShowRationale = shouldShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, str);
            }

            if (granted != 0) {
                ActivityCompat.requestPermissions(this, filteredPermissions, requestCode);
            } else {
                onPermissionGranted(requestCode);
            }
        } else {
            onPermissionGranted(requestCode);
        }
    }

    public String[] filterDeniedPermissions(String[] permissions) {
        List<String> targets = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                targets.add(permissions[i]);
            }
        }

        return targets.toArray(new String[targets.size()]);
    }

    /**
     * Runtime permission is granted.
     */
    public abstract void onPermissionGranted(int requestCode);

    /**
     * Runtime permission is denied.
     */
    public abstract void onPermissionDenied(int requestCode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int resultSum = 0;

        // A sum of 0 means every result is granted; [0, -1] sums to -1 and takes the denied path.
        for (int result : grantResults) {
            resultSum += result;
        }

        // The length check sends an empty grantResults, as from an interrupted request, to the
        // denied path.
        if (grantResults.length > 0 && resultSum == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            // A failure while building or showing the Snackbar is only printed, so
            // onPermissionDenied still runs after it.
            try {
                Snackbar snack = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg),
                        Snackbar.LENGTH_LONG).setAction(getString(R.string.SETTING), new PermissionSettingsClickListener(this)).setActionTextColor(Color.GREEN);
                View snackbarView = snack.getView();
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.CYAN);
                snack.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            onPermissionDenied(requestCode);
        }
    }
}
