/*
 * Binds the add-fence layout: inflate builds the view tree and bind resolves twelve required
 * children by id, one of them wrapped in its own title-bar binding. Lookups run in a fixed order
 * and stop at the first absent view, whose resource name is reported in a NullPointerException.
 * The instance holds only final references, so all view state lives in the views themselves.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.jaltato.lexingcar.R;

public final class ActivityAddFenceBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button addFence;

    /**
     * Nested binding for the included title bar, not a plain View; its own children are reached
     * through this object.
     */
    @NonNull
    public final WhiteTitleBarBinding addFenceTitle;

    @NonNull
    public final TextView addressFence;

    @NonNull
    public final RadioGroup checkWarning;

    /**
     * Held here only as a reference; this class makes no lifecycle calls on the map view.
     */
    @NonNull
    public final MapView fenceMapView;

    @NonNull
    public final RadioButton inFence;

    @NonNull
    public final EditText inputFenceName;

    @NonNull
    public final LinearLayout layoutSafeAreaAddress;

    @NonNull
    public final LinearLayout layoutWarning;

    @NonNull
    public final LinearLayout lll;

    @NonNull
    public final RadioButton outFence;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View viewAddFence;

    public ActivityAddFenceBinding(@NonNull RelativeLayout rootView, @NonNull Button addFence,
            @NonNull WhiteTitleBarBinding addFenceTitle, @NonNull TextView addressFence,
            @NonNull RadioGroup checkWarning, @NonNull MapView fenceMapView,
            @NonNull RadioButton inFence, @NonNull EditText inputFenceName,
            @NonNull LinearLayout layoutSafeAreaAddress, @NonNull LinearLayout layoutWarning,
            @NonNull LinearLayout lll, @NonNull RadioButton outFence, @NonNull View viewAddFence) {
        this.rootView = rootView;
        this.addFence = addFence;
        this.addFenceTitle = addFenceTitle;
        this.addressFence = addressFence;
        this.checkWarning = checkWarning;
        this.fenceMapView = fenceMapView;
        this.inFence = inFence;
        this.inputFenceName = inputFenceName;
        this.layoutSafeAreaAddress = layoutSafeAreaAddress;
        this.layoutWarning = layoutWarning;
        this.lll = lll;
        this.outFence = outFence;
        this.viewAddFence = viewAddFence;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddFenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddFenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params; attachment happens below so that bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_add_fence, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddFenceBinding bind(@NonNull View rootView) {
        int id;
        // Every exit from this labelled block without returning means a lookup failed; id then
        // holds the id of that lookup.
        missingId: {
            id = R.id.add_fence;
            Button addFence = ViewBindings.findChildViewById(rootView, id);
            if (addFence == null) {
                break missingId;
            }

            id = R.id.addFence_title;
            // Looked up as a plain View and bound separately after the null check, since the field
            // stores the title bar's binding.
            View addFenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (addFenceTitle == null) {
                break missingId;
            }
            // Runs only after the view was found, so bind is never passed null here.
            WhiteTitleBarBinding binding_addFenceTitle = WhiteTitleBarBinding.bind(addFenceTitle);

            id = R.id.address_fence;
            TextView addressFence = ViewBindings.findChildViewById(rootView, id);
            if (addressFence == null) {
                break missingId;
            }

            id = R.id.check_warning;
            RadioGroup checkWarning = ViewBindings.findChildViewById(rootView, id);
            if (checkWarning == null) {
                break missingId;
            }

            id = R.id.fence_map_view;
            MapView fenceMapView = ViewBindings.findChildViewById(rootView, id);
            if (fenceMapView == null) {
                break missingId;
            }

            id = R.id.in_fence;
            RadioButton inFence = ViewBindings.findChildViewById(rootView, id);
            if (inFence == null) {
                break missingId;
            }

            id = R.id.input_fence_name;
            EditText inputFenceName = ViewBindings.findChildViewById(rootView, id);
            if (inputFenceName == null) {
                break missingId;
            }

            id = R.id.layout_safe_area_address;
            LinearLayout layoutSafeAreaAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafeAreaAddress == null) {
                break missingId;
            }

            id = R.id.layout_warning;
            LinearLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
            if (layoutWarning == null) {
                break missingId;
            }

            // Like the others, a failed lookup here stops the search, so later ids such as
            // out_fence are not checked.
            id = R.id.lll;
            LinearLayout lll = ViewBindings.findChildViewById(rootView, id);
            if (lll == null) {
                break missingId;
            }

            id = R.id.out_fence;
            RadioButton outFence = ViewBindings.findChildViewById(rootView, id);
            if (outFence == null) {
                break missingId;
            }

            id = R.id.view_add_fence;
            View viewAddFence = ViewBindings.findChildViewById(rootView, id);
            if (viewAddFence == null) {
                break missingId;
            }

            // Reached only when all twelve views exist; the root must be a RelativeLayout or the
            // cast throws.
            return new ActivityAddFenceBinding((RelativeLayout) rootView, addFence,
                    binding_addFenceTitle, addressFence, checkWarning, fenceMapView, inFence,
                    inputFenceName, layoutSafeAreaAddress, layoutWarning, lll, outFence,
                    viewAddFence);
        }
        // If both in_fence and out_fence were missing, only in_fence is reported, because it is
        // looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
