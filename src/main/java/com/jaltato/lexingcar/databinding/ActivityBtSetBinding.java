/*
 * Gives typed access to the views of the activity_bt_set layout, so callers read fields instead of
 * searching the view tree again. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up every required child by id in a fixed order and, only when all of them are
 * found, passes them with the root to the constructor. If a view is missing, binding stops with a
 * NullPointerException that names the first missing id. An instance holds only final fields set
 * once, so it has no state that changes after construction.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CarSetView;

/**
 * Instances come from bind in this file, which checks every view first, although the constructor
 * is public and can be called directly. getRoot returns the layout root typed as NestedScrollView.
 */
public final class ActivityBtSetBinding implements ViewBinding {
    /**
     * bind casts the searched root to NestedScrollView only after every child lookup succeeds. A
     * layout whose root is another type therefore fails with ClassCastException at that cast, not
     * with the missing-id error.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView add;

    @NonNull
    public final Button btnVoltageEleOk;

    /**
     * CarSetView is a view class of this app. It is found by id like the platform widgets, so a
     * view with that id but a different class fails at the cast in bind.
     */
    @NonNull
    public final CarSetView carSetEcuJiesu;

    /**
     * Both radio groups and the five radio buttons below are looked up from the root, not through
     * their group, so each button gets its own field wherever it sits in the tree.
     */
    @NonNull
    public final RadioGroup carSetRadioGrop;

    @NonNull
    public final RadioGroup carSetRadioGropCmd;

    @NonNull
    public final RadioButton carSetRadiobtnCarvol;

    @NonNull
    public final RadioButton carSetRadiobtnCmdAll;

    @NonNull
    public final RadioButton carSetRadiobtnCmdSing;

    @NonNull
    public final RadioButton carSetRadiobtnCommon;

    @NonNull
    public final RadioButton carSetRadiobtnMaichong;

    /**
     * The three EditText fields are bound from ids edi_voltage_ele_full, edi_voltage_ele_lowep and
     * edi_voltage_ele_under. Their contents are read and written by code outside this class.
     */
    @NonNull
    public final EditText ediVoltageEleFull;

    @NonNull
    public final EditText ediVoltageEleLowep;

    @NonNull
    public final EditText ediVoltageEleUnder;

    @NonNull
    public final ImageView imageIc;

    @NonNull
    public final RelativeLayout layoutBgPaddingCort;

    /**
     * Holds a platform android.widget.Switch, not an androidx type, so the layout must use that
     * class for the cast in bind to hold.
     */
    @NonNull
    public final Switch limitSpeech;

    @NonNull
    public final RelativeLayout linPowerBeterry;

    @NonNull
    public final LinearLayout linSpeech;

    @NonNull
    public final LinearLayout linVoltageEle;

    @NonNull
    public final RelativeLayout powerConfig;

    @NonNull
    public final Button refreshMileage;

    @NonNull
    public final Button refreshSpeech;

    @NonNull
    public final TextView refreshSpeechHini;

    @NonNull
    public final RelativeLayout relCarSetdianmo;

    @NonNull
    public final RelativeLayout relCarSetguobiao;

    @NonNull
    public final RelativeLayout relCarSetqingmomo;

    @NonNull
    public final RelativeLayout relMiliter;

    @NonNull
    public final RelativeLayout relResetFactry;

    @NonNull
    public final CarSetView setCardWugankongche;

    @NonNull
    public final ImageView sub;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView txtMili;

    @NonNull
    public final ImageView txtMiliImg;

    @NonNull
    public final TextView txtPowerBeterry;

    @NonNull
    public final TextView txtVoltageEleHini;

    @NonNull
    public final Switch voltageEleSwitch;

    public ActivityBtSetBinding(@NonNull NestedScrollView rootView, @NonNull ImageView add,
            @NonNull Button btnVoltageEleOk, @NonNull CarSetView carSetEcuJiesu,
            @NonNull RadioGroup carSetRadioGrop, @NonNull RadioGroup carSetRadioGropCmd,
            @NonNull RadioButton carSetRadiobtnCarvol, @NonNull RadioButton carSetRadiobtnCmdAll,
            @NonNull RadioButton carSetRadiobtnCmdSing, @NonNull RadioButton carSetRadiobtnCommon,
            @NonNull RadioButton carSetRadiobtnMaichong, @NonNull EditText ediVoltageEleFull,
            @NonNull EditText ediVoltageEleLowep, @NonNull EditText ediVoltageEleUnder,
            @NonNull ImageView imageIc, @NonNull RelativeLayout layoutBgPaddingCort,
            @NonNull Switch limitSpeech, @NonNull RelativeLayout linPowerBeterry,
            @NonNull LinearLayout linSpeech, @NonNull LinearLayout linVoltageEle,
            @NonNull RelativeLayout powerConfig, @NonNull Button refreshMileage,
            @NonNull Button refreshSpeech, @NonNull TextView refreshSpeechHini,
            @NonNull RelativeLayout relCarSetdianmo, @NonNull RelativeLayout relCarSetguobiao,
            @NonNull RelativeLayout relCarSetqingmomo, @NonNull RelativeLayout relMiliter,
            @NonNull RelativeLayout relResetFactry, @NonNull CarSetView setCardWugankongche,
            @NonNull ImageView sub, @NonNull TextView title1, @NonNull TextView title2,
            @NonNull TextView txtMili, @NonNull ImageView txtMiliImg,
            @NonNull TextView txtPowerBeterry, @NonNull TextView txtVoltageEleHini,
            @NonNull Switch voltageEleSwitch) {
        // The parameters line up by position with the argument list in bind. Many share a type,
        // such as the seven RelativeLayout views, so swapping two in that call would still compile
        // and quietly bind the wrong view to a field.
        this.rootView = rootView;
        this.add = add;
        this.btnVoltageEleOk = btnVoltageEleOk;
        this.carSetEcuJiesu = carSetEcuJiesu;
        this.carSetRadioGrop = carSetRadioGrop;
        this.carSetRadioGropCmd = carSetRadioGropCmd;
        this.carSetRadiobtnCarvol = carSetRadiobtnCarvol;
        this.carSetRadiobtnCmdAll = carSetRadiobtnCmdAll;
        this.carSetRadiobtnCmdSing = carSetRadiobtnCmdSing;
        this.carSetRadiobtnCommon = carSetRadiobtnCommon;
        this.carSetRadiobtnMaichong = carSetRadiobtnMaichong;
        this.ediVoltageEleFull = ediVoltageEleFull;
        this.ediVoltageEleLowep = ediVoltageEleLowep;
        this.ediVoltageEleUnder = ediVoltageEleUnder;
        this.imageIc = imageIc;
        this.layoutBgPaddingCort = layoutBgPaddingCort;
        this.limitSpeech = limitSpeech;
        this.linPowerBeterry = linPowerBeterry;
        this.linSpeech = linSpeech;
        this.linVoltageEle = linVoltageEle;
        this.powerConfig = powerConfig;
        this.refreshMileage = refreshMileage;
        this.refreshSpeech = refreshSpeech;
        this.refreshSpeechHini = refreshSpeechHini;
        this.relCarSetdianmo = relCarSetdianmo;
        this.relCarSetguobiao = relCarSetguobiao;
        this.relCarSetqingmomo = relCarSetqingmomo;
        this.relMiliter = relMiliter;
        this.relResetFactry = relResetFactry;
        this.setCardWugankongche = setCardWugankongche;
        this.sub = sub;
        this.title1 = title1;
        this.title2 = title2;
        this.txtMili = txtMili;
        this.txtMiliImg = txtMiliImg;
        this.txtPowerBeterry = txtPowerBeterry;
        this.txtVoltageEleHini = txtVoltageEleHini;
        this.voltageEleSwitch = voltageEleSwitch;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same root instance on every call; the covariant return type saves callers a
        // cast from View.
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent from which to build layout params. The
     * root's layout_ attributes take effect only once some container adds it.
     */
    @NonNull
    public static ActivityBtSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because that parent receives addView. A
     * null parent is accepted only with false.
     */
    @NonNull
    public static ActivityBtSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. Passing true would make inflate return the parent instead of
        // the layout root, and bind needs the root itself. The parent is still passed so the root
        // gets matching layout params.
        View root = inflater.inflate(R.layout.activity_bt_set, parent, false);
        if (attachToParent) {
            // Attaching after inflation gives the same result as letting the inflater attach,
            // while root still refers to the layout's own top view.
            parent.addView(root);
        }
        // Inflation runs before bind, so a missing id surfaces here as the exception thrown at the
        // end of bind.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, such as a root inflated elsewhere.
     * Nothing is inflated here.
     */
    @NonNull
    public static ActivityBtSetBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that could not be found.
        int id;
        // The return inside this labeled block is the only way out on success, so code after the
        // block runs only after a break. Each step stores its id before searching, which is why id
        // always names the failing lookup.
        missingId: {
            // The lookup order decides which id is reported when several are missing. For example,
            // if both add and sub are absent, add is reported, because its lookup runs first and
            // breaks before sub is searched.
            id = R.id.add;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id. Its generic result is cast to the declared type, so a view found with
            // the wrong class throws ClassCastException here instead of breaking.
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.btn_voltage_ele_ok;
            Button btnVoltageEleOk = ViewBindings.findChildViewById(rootView, id);
            if (btnVoltageEleOk == null) {
                break missingId;
            }

            id = R.id.car_set_ecu_jiesu;
            CarSetView carSetEcuJiesu = ViewBindings.findChildViewById(rootView, id);
            if (carSetEcuJiesu == null) {
                break missingId;
            }

            id = R.id.car_set_radioGrop;
            RadioGroup carSetRadioGrop = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadioGrop == null) {
                break missingId;
            }

            id = R.id.car_set_radioGrop_cmd;
            RadioGroup carSetRadioGropCmd = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadioGropCmd == null) {
                break missingId;
            }

            id = R.id.car_set_radiobtn_carvol;
            RadioButton carSetRadiobtnCarvol = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadiobtnCarvol == null) {
                break missingId;
            }

            id = R.id.car_set_radiobtn_cmd_all;
            RadioButton carSetRadiobtnCmdAll = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadiobtnCmdAll == null) {
                break missingId;
            }

            id = R.id.car_set_radiobtn_cmd_sing;
            RadioButton carSetRadiobtnCmdSing = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadiobtnCmdSing == null) {
                break missingId;
            }

            id = R.id.car_set_radiobtn_common;
            RadioButton carSetRadiobtnCommon = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadiobtnCommon == null) {
                break missingId;
            }

            id = R.id.car_set_radiobtn_maichong;
            RadioButton carSetRadiobtnMaichong = ViewBindings.findChildViewById(rootView, id);
            if (carSetRadiobtnMaichong == null) {
                break missingId;
            }

            id = R.id.edi_voltage_ele_full;
            EditText ediVoltageEleFull = ViewBindings.findChildViewById(rootView, id);
            if (ediVoltageEleFull == null) {
                break missingId;
            }

            id = R.id.edi_voltage_ele_lowep;
            EditText ediVoltageEleLowep = ViewBindings.findChildViewById(rootView, id);
            if (ediVoltageEleLowep == null) {
                break missingId;
            }

            id = R.id.edi_voltage_ele_under;
            EditText ediVoltageEleUnder = ViewBindings.findChildViewById(rootView, id);
            if (ediVoltageEleUnder == null) {
                break missingId;
            }

            id = R.id.image_ic;
            ImageView imageIc = ViewBindings.findChildViewById(rootView, id);
            if (imageIc == null) {
                break missingId;
            }

            id = R.id.layout_bg_padding_cort;
            // Every lookup below repeats the same set-id, search, null-check pattern. A new
            // required view needs all three steps, plus a matching constructor parameter and
            // field.
            RelativeLayout layoutBgPaddingCort = ViewBindings.findChildViewById(rootView, id);
            if (layoutBgPaddingCort == null) {
                break missingId;
            }

            id = R.id.limit_speech;
            Switch limitSpeech = ViewBindings.findChildViewById(rootView, id);
            if (limitSpeech == null) {
                break missingId;
            }

            id = R.id.lin_power_beterry;
            RelativeLayout linPowerBeterry = ViewBindings.findChildViewById(rootView, id);
            if (linPowerBeterry == null) {
                break missingId;
            }

            id = R.id.lin_speech;
            LinearLayout linSpeech = ViewBindings.findChildViewById(rootView, id);
            if (linSpeech == null) {
                break missingId;
            }

            id = R.id.lin_voltage_ele;
            LinearLayout linVoltageEle = ViewBindings.findChildViewById(rootView, id);
            if (linVoltageEle == null) {
                break missingId;
            }

            id = R.id.power_config;
            RelativeLayout powerConfig = ViewBindings.findChildViewById(rootView, id);
            if (powerConfig == null) {
                break missingId;
            }

            id = R.id.refresh_mileage;
            Button refreshMileage = ViewBindings.findChildViewById(rootView, id);
            if (refreshMileage == null) {
                break missingId;
            }

            id = R.id.refresh_speech;
            Button refreshSpeech = ViewBindings.findChildViewById(rootView, id);
            if (refreshSpeech == null) {
                break missingId;
            }

            id = R.id.refresh_speech_hini;
            TextView refreshSpeechHini = ViewBindings.findChildViewById(rootView, id);
            if (refreshSpeechHini == null) {
                break missingId;
            }

            id = R.id.rel_car_setdianmo;
            RelativeLayout relCarSetdianmo = ViewBindings.findChildViewById(rootView, id);
            if (relCarSetdianmo == null) {
                break missingId;
            }

            id = R.id.rel_car_setguobiao;
            RelativeLayout relCarSetguobiao = ViewBindings.findChildViewById(rootView, id);
            if (relCarSetguobiao == null) {
                break missingId;
            }

            id = R.id.rel_car_setqingmomo;
            RelativeLayout relCarSetqingmomo = ViewBindings.findChildViewById(rootView, id);
            if (relCarSetqingmomo == null) {
                break missingId;
            }

            id = R.id.rel_militer;
            RelativeLayout relMiliter = ViewBindings.findChildViewById(rootView, id);
            if (relMiliter == null) {
                break missingId;
            }

            id = R.id.rel_reset_factry;
            RelativeLayout relResetFactry = ViewBindings.findChildViewById(rootView, id);
            if (relResetFactry == null) {
                break missingId;
            }

            id = R.id.set_card_wugankongche;
            // Same lookup as for carSetEcuJiesu above: the custom CarSetView type must match the
            // class used in the layout, or the cast fails.
            CarSetView setCardWugankongche = ViewBindings.findChildViewById(rootView, id);
            if (setCardWugankongche == null) {
                break missingId;
            }

            id = R.id.sub;
            ImageView sub = ViewBindings.findChildViewById(rootView, id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.title_1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title_2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.txt_mili;
            TextView txtMili = ViewBindings.findChildViewById(rootView, id);
            if (txtMili == null) {
                break missingId;
            }

            id = R.id.txt_mili_img;
            ImageView txtMiliImg = ViewBindings.findChildViewById(rootView, id);
            if (txtMiliImg == null) {
                break missingId;
            }

            id = R.id.txt_power_beterry;
            TextView txtPowerBeterry = ViewBindings.findChildViewById(rootView, id);
            if (txtPowerBeterry == null) {
                break missingId;
            }

            id = R.id.txt_voltage_ele_hini;
            TextView txtVoltageEleHini = ViewBindings.findChildViewById(rootView, id);
            if (txtVoltageEleHini == null) {
                break missingId;
            }

            id = R.id.voltage_ele_switch;
            // The final lookup. Once it succeeds, all 37 child views have been found and none of
            // the constructor arguments is null.
            Switch voltageEleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (voltageEleSwitch == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast applies to the root passed to
            // bind, which was never searched by id.
            return new ActivityBtSetBinding((NestedScrollView) rootView, add, btnVoltageEleOk,
                    carSetEcuJiesu, carSetRadioGrop, carSetRadioGropCmd, carSetRadiobtnCarvol,
                    carSetRadiobtnCmdAll, carSetRadiobtnCmdSing, carSetRadiobtnCommon,
                    carSetRadiobtnMaichong, ediVoltageEleFull, ediVoltageEleLowep,
                    ediVoltageEleUnder, imageIc, layoutBgPaddingCort, limitSpeech, linPowerBeterry,
                    linSpeech, linVoltageEle, powerConfig, refreshMileage, refreshSpeech,
                    refreshSpeechHini, relCarSetdianmo, relCarSetguobiao, relCarSetqingmomo,
                    relMiliter, relResetFactry, setCardWugankongche, sub, title1, title2, txtMili,
                    txtMiliImg, txtPowerBeterry, txtVoltageEleHini, voltageEleSwitch);
        }
        // getResourceName turns the stored id into a readable name of the form package:id/entry,
        // for example one ending in id/add when the first lookup failed. An id unknown to these
        // resources would make it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and is not caught in this class, so it propagates out of bind
        // and out of both inflate overloads to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
