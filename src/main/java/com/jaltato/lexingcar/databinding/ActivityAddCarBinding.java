/*
 * Binds the add-car layout to typed view references: inflate builds the view tree and hands it to
 * bind, which finds each required child by id and stops at the first one absent. The resulting
 * object holds only final references to the root and six children, so it can be recreated from the
 * same view at any time.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityAddCarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btAddCar;

    @NonNull
    public final TextView carLogo;

    @NonNull
    public final EditText etCarColor;

    @NonNull
    public final EditText etCarNumber;

    @NonNull
    public final ImageView ivCarLogo;

    @NonNull
    public final TextView tvDeviceNumber;

    public ActivityAddCarBinding(@NonNull LinearLayout rootView, @NonNull Button btAddCar,
            @NonNull TextView carLogo, @NonNull EditText etCarColor, @NonNull EditText etCarNumber,
            @NonNull ImageView ivCarLogo, @NonNull TextView tvDeviceNumber) {
        this.rootView = rootView;
        this.btAddCar = btAddCar;
        this.carLogo = carLogo;
        this.etCarColor = etCarColor;
        this.etCarNumber = etCarNumber;
        this.ivCarLogo = ivCarLogo;
        this.tvDeviceNumber = tvDeviceNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root is not attached and gets no parent-derived
     * layout params.
     */
    @NonNull
    public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false; the parent only supplies layout params, and attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.activity_add_car, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCarBinding bind(@NonNull View rootView) {
        // Set just before each lookup so that, when a break leaves the block, id still names the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.bt_add_car;
            Button btAddCar = ViewBindings.findChildViewById(rootView, id);
            if (btAddCar == null) {
                break missingId;
            }

            id = R.id.car_logo;
            TextView carLogo = ViewBindings.findChildViewById(rootView, id);
            if (carLogo == null) {
                break missingId;
            }

            id = R.id.et_car_color;
            EditText etCarColor = ViewBindings.findChildViewById(rootView, id);
            if (etCarColor == null) {
                break missingId;
            }

            id = R.id.et_car_number;
            EditText etCarNumber = ViewBindings.findChildViewById(rootView, id);
            if (etCarNumber == null) {
                break missingId;
            }

            id = R.id.iv_car_logo;
            ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCarLogo == null) {
                break missingId;
            }

            id = R.id.tv_device_number;
            TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNumber == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root itself must be a LinearLayout or
            // the cast throws ClassCastException.
            return new ActivityAddCarBinding((LinearLayout) rootView, btAddCar, carLogo, etCarColor,
                    etCarNumber, ivCarLogo, tvDeviceNumber);
        }
        // Turns the id into its full resource name, e.g. a missing et_car_color yields a message
        // ending in "id/et_car_color".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
