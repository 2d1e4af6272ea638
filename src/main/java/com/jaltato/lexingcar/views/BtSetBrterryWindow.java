/*
 * A 300x300px popup with two labels, each of which opens its own drop-down menu of three battery
 * options. Both menus are inflated from beterry_menu and share one item listener. onClikType
 * records which label opened the menu, and the listener combines it with the chosen item to write
 * a code from 0 to 5 into BleCTools.beterry_number. It then reports that code to the optional
 * PopWindowClikeLisenner. Both menus refuse to open while BleCTools reports no Bluetooth
 * connection.
 */
package com.jaltato.lexingcar.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.utils.ToastUtils;

import java.lang.reflect.Field;

public class BtSetBrterryWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    public Context mContext;
    public final View mPopView;
    public TextView beterry_0;
    public TextView beterry_1;
    public PopupMenu mDistancePop;
    public PopupMenu mDistancePop1;
    public PopWindowClikeLisenner lisenner;
    public interface PopWindowClikeLisenner{
        void onWindowClike(int type);
    }
    /**
     * Set to 0 or 1 just before the matching menu is shown, and read back in menuItemClickListener
     * to choose the code range.
     */
    public int onClikType=0;
    public void SetOnClikLisennr(PopWindowClikeLisenner lisenner){
        this.lisenner=lisenner;
    }
    public BtSetBrterryWindow(Context context){
        // Width and height are fixed at 300 pixels each.
        super(300, 300);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.beterry_popwindow_layout, null);
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.shape_popwindow_bg));
        setOutsideTouchable(false);
        setContentView(mPopView);
        // Focusable, so the popup takes key and touch focus while it is showing.
        setFocusable(true);
        initView();
        initEvent();
    }

    public final void initView() {

        beterry_0 = (TextView) mPopView.findViewById(R.id.beterry_0);
        beterry_1 = (TextView) mPopView.findViewById(R.id.beterry_1);
        beterry_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistancePopWindow0(v);
            }
        });
        beterry_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistancePopWindow1(v);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public final void showDistancePopWindow0(View v) {
        // With no BLE connection, a centered toast is shown and the menu is never opened, so
        // onClikType keeps its previous value.
        if(!BleCTools.getIntence(mContext).isBleConnect()){
            ToastUtils.Companion.showMsg(mContext,"蓝牙未连接", Gravity.CENTER);
            return;
        }
        onClikType=0;
        // The menu is built once and cached, so it stays anchored to the view passed on the first
        // click.
        if(mDistancePop==null){
            mDistancePop = new PopupMenu(mContext,v);
            MenuInflater popMenuInflater = mDistancePop.getMenuInflater();
            popMenuInflater.inflate(R.menu.beterry_menu,mDistancePop.getMenu());
            mDistancePop.setOnMenuItemClickListener(menuItemClickListener);
            // Widen the menu popup to a fixed content width via reflection
            try
            {
                Field field = mDistancePop.getClass().getDeclaredField("mPopup");
                field.setAccessible(true);
                MenuPopupHelper mHelper = (MenuPopupHelper) field.get(mDistancePop);
                // Each reflected field is read from a class looked up by name; any failure here is
                // caught below, and the menu still shows at its default width.
                Class<?> aClass = Class.forName("android.support.v7.view.menu.StandardMenuPopup");
                Field mHasContentWidth = aClass.getDeclaredField("mHasContentWidth");
                mHasContentWidth.setAccessible(true);
                mHasContentWidth.setBoolean(mHelper.getPopup(),true);
                Field mContentWidth = aClass.getDeclaredField("mContentWidth");
                mContentWidth.setAccessible(true);
                // 100 is the content width written into the popup when the lookup succeeds.
                mContentWidth.setInt(mHelper.getPopup(),100);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mDistancePop.show();
    }
    public final void showDistancePopWindow1(View v) {
        if(!BleCTools.getIntence(mContext).isBleConnect()){
            ToastUtils.Companion.showMsg(mContext,"蓝牙未连接", Gravity.CENTER);
            return;
        }
        onClikType=1;
        // Unlike the first menu, this one keeps its default width.
        if(mDistancePop1==null){
            mDistancePop1 = new PopupMenu(mContext,v);
            MenuInflater popMenuInflater = mDistancePop1.getMenuInflater();
            popMenuInflater.inflate(R.menu.beterry_menu,mDistancePop1.getMenu());
            mDistancePop1.setOnMenuItemClickListener(menuItemClickListener);
        }
        mDistancePop1.show();
    }

    /**
     * The item maps to a code of onClikType * 3 plus its position: the 48, 60 and 72 items give 0,
     * 1 and 2 from the first label, and 3, 4 and 5 from the second.
     */
    public PopupMenu.OnMenuItemClickListener menuItemClickListener=new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.beterry_menu_48: {
                    ToastUtils.Companion.showMsg(mContext, "设置成功",Gravity.CENTER);
                    if(onClikType==0) {
                        BleCTools.getIntence(mContext).beterry_number=0;
                    }else if(onClikType==1){
                        BleCTools.getIntence(mContext).beterry_number=3;
                    }
                }
                break;
                case R.id.beterry_menu_60: {
                    ToastUtils.Companion.showMsg(mContext, "设置成功",Gravity.CENTER);
                    if(onClikType==0) {
                        BleCTools.getIntence(mContext).beterry_number=1;
                    }else if(onClikType==1){
                        BleCTools.getIntence(mContext).beterry_number=4;
                    }
                }
                break;
                case R.id.beterry_menu_72: {
                    ToastUtils.Companion.showMsg(mContext, "设置成功",Gravity.CENTER);
                    if(onClikType==0) {
                        BleCTools.getIntence(mContext).beterry_number=2;
                    }else if(onClikType==1){
                        BleCTools.getIntence(mContext).beterry_number=5;
                    }
                }
                break;
            }
            // The listener runs for every item click. If the item id matches none of the cases, it
            // receives the existing beterry_number unchanged and no toast is shown.
            if(lisenner!=null){
                lisenner.onWindowClike(BleCTools.getIntence(mContext).beterry_number);
            }
            // Returning false reports that the click was not consumed here.
            return false;
        }
    };
    public final void initEvent() {

    }
    @Override
    public void onDismiss() {

    }
}
