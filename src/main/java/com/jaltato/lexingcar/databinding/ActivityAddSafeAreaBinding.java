/*
 * Binds the add-safe-area layout: inflate creates the view tree and bind looks up eight required
 * children by id in a fixed order, wrapping the title bar view in its own binding. The first child
 * not found ends the search with a NullPointerException naming its resource; otherwise the root
 * and all children are stored as final references.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.jaltato.lexingcar.R;

public final class ActivityAddSafeAreaBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button addSafeArea;

    @NonNull
    public final TextView addressSafeArea;

    @NonNull
    public final EditText inputSafeAreaName;

    @NonNull
    public final LinearLayout layoutSafeAreaAddress;

    @NonNull
    public final LinearLayout layoutSafeAreaName;

    @NonNull
    public final MapView safeAreaMapView;

    /**
     * Binding of the included title bar rather than its raw view.
     */
    @NonNull
    public final WhiteTitleBarBinding safeAreaTitle;

    /**
     * Plain View type, so any view class under this id satisfies bind.
     */
    @NonNull
    public final View viewAddSafeArea;

    public ActivityAddSafeAreaBinding(@NonNull RelativeLayout rootView, @NonNull Button addSafeArea,
            @NonNull TextView addressSafeArea, @NonNull EditText inputSafeAreaName,
            @NonNull LinearLayout layoutSafeAreaAddress, @NonNull LinearLayout layoutSafeAreaName,
            @NonNull MapView safeAreaMapView, @NonNull WhiteTitleBarBinding safeAreaTitle,
            @NonNull View viewAddSafeArea) {
        this.rootView = rootView;
        this.addSafeArea = addSafeArea;
        this.addressSafeArea = addressSafeArea;
        this.inputSafeAreaName = inputSafeAreaName;
        this.layoutSafeAreaAddress = layoutSafeAreaAddress;
        this.layoutSafeAreaName = layoutSafeAreaName;
        this.safeAreaMapView = safeAreaMapView;
        this.safeAreaTitle = safeAreaTitle;
        this.viewAddSafeArea = viewAddSafeArea;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddSafeAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; to display it, the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddSafeAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout params only; returning the inflated root, not the parent, lets
        // bind search the right tree.
        View root = inflater.inflate(R.layout.activity_add_safe_area, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddSafeAreaBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment precedes its lookup, so a break leaves id pointing at the view that
        // was absent.
        missingId: {
            id = R.id.add_safe_area;
            Button addSafeArea = ViewBindings.findChildViewById(rootView, id);
            if (addSafeArea == null) {
                break missingId;
            }

            id = R.id.address_safe_area;
            TextView addressSafeArea = ViewBindings.findChildViewById(rootView, id);
            if (addressSafeArea == null) {
                break missingId;
            }

            id = R.id.input_safe_area_name;
            EditText inputSafeAreaName = ViewBindings.findChildViewById(rootView, id);
            if (inputSafeAreaName == null) {
                break missingId;
            }

            id = R.id.layout_safe_area_address;
            LinearLayout layoutSafeAreaAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafeAreaAddress == null) {
                break missingId;
            }

            id = R.id.layout_safe_area_name;
            LinearLayout layoutSafeAreaName = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafeAreaName == null) {
                break missingId;
            }

            id = R.id.safe_area_map_view;
            MapView safeAreaMapView = ViewBindings.findChildViewById(rootView, id);
            if (safeAreaMapView == null) {
                break missingId;
            }

            id = R.id.safe_area_title;
            // Found as a plain View first; the null check comes before the nested bind so a
            // missing title is reported by this class.
            View safeAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (safeAreaTitle == null) {
                break missingId;
            }
            WhiteTitleBarBinding binding_safeAreaTitle = WhiteTitleBarBinding.bind(safeAreaTitle);

            id = R.id.view_add_safe_area;
            View viewAddSafeArea = ViewBindings.findChildViewById(rootView, id);
            if (viewAddSafeArea == null) {
                break missingId;
            }

            // Only reachable after all eight lookups succeed; a root that is not a RelativeLayout
            // makes the cast throw.
            return new ActivityAddSafeAreaBinding((RelativeLayout) rootView, addSafeArea,
                    addressSafeArea, inputSafeAreaName, layoutSafeAreaAddress, layoutSafeAreaName,
                    safeAreaMapView, binding_safeAreaTitle, viewAddSafeArea);
        }
        // For example, a layout lacking only view_add_safe_area passes seven checks and then
        // reports a name ending in "id/view_add_safe_area".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
