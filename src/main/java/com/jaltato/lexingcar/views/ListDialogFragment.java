/*
 * A dialog fragment offering an off/on choice for device vibration sensitivity, persisted through
 * SpHelper. onAttach loads the stored value and turns it into an index, and onCreateDialog shows
 * it as a single-choice list. A tap records the index and closes the dialog, and onDestroy writes
 * the index back.
 */
package com.jaltato.lexingcar.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.SpHelper;

public class ListDialogFragment extends DialogFragment {
    int mSelectorItem = 0;
    SpHelper mSpHelper;
    Context context = null;
    String[] items;

    public ListDialogFragment(){
        super();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mSpHelper = new SpHelper(context);
        mSelectorItem = mSpHelper.getIntParameter("sp_is_dialog_selector");
        items = new String[2];
        items[0] = "关";
        items[1] = "开";
        // Any positive stored value maps to index 1 (on), and zero or a negative value maps to 0
        // (off).
        if(mSelectorItem>0){
            mSelectorItem = 1;
        }else {
            mSelectorItem = 0;
        }
        if(mSelectorItem>items.length-1) mSelectorItem = items.length - 1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
       AlertDialog alertDialog = new AlertDialog.Builder(this.context)
                .setIcon(R.mipmap.ic_spot)
                .setTitle("设备震动灵敏度")
                .setSingleChoiceItems(items, mSelectorItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the field changes here; the value reaches storage in onDestroy.
                        mSelectorItem = which;
                        Toast.makeText(context, items[which], Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .show();
       return alertDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes the index even if the user closed the dialog without choosing, which stores the
        // normalized loaded value.
        mSpHelper.setParameter("sp_is_dialog_selector",mSelectorItem);
    }
}
