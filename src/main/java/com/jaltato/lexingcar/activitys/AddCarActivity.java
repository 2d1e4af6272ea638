/*
 * Lets the user add a car record tied to the logged-in user name and the serial number from the
 * Bluetooth tools. onCreate fetches the Bluetooth tools and the database manager, then calls
 * initview and initevent in that order, because initevent reads the bound views and the serial
 * number. Tapping save stores the car number, colour text, serial number and logo text through
 * addCarMsg when the number field is filled and the stored rows allow it, then closes the screen.
 * The close icon and the dialog's cancel action both finish without saving.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.CarDetail;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.views.BackDialog;

import java.util.ArrayList;

public class AddCarActivity extends BaseActivity implements BackDialog.OnDialogActionClickListener {

    /**
     * Captured once in initview, before the user types, so it holds the field's initial text
     * rather than the number that is saved.
     */
    public String edit_msg;
    public EditText et_car_number;
    public EditText et_color;
    public TextView tv_car_logo;
    public TextView tv_deviceNumber;
    public ImageView iv_select_carlogo;
    public TextView tv_title;
    public ImageView iv_tite;
    public ImageView iv_select_time;
    public Button bt_save;
    public BleCTools mBleCTools;
    public BackDialog mDialog;
    public DBManager mDBManager;
    /**
     * Rows from the most recent query, refilled on every save tap.
     */
    public  ArrayList<CarDetail  > mCarDetail;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        // Must be set before initevent, which reads the serial number from it.
        mBleCTools = mApplication.getBleCTools();
        mDBManager=DBManager.getIntence(this);
        initview();
        initevent();
    }

    public final void initview() {
        et_car_number = (EditText) findViewById(R.id.et_car_number);
        et_color = (EditText) findViewById(R.id.et_car_color);
        tv_car_logo = (TextView) findViewById(R.id.car_logo);
        tv_deviceNumber = (TextView) findViewById(R.id.tv_device_number);
        iv_select_carlogo = (ImageView) findViewById(R.id.iv_car_logo);
        tv_title = (TextView) findViewById(R.id.title_white_bar);
        iv_tite = (ImageView) findViewById(R.id.close);
        bt_save = (Button) findViewById(R.id.bt_add_car);
        edit_msg = et_car_number.getText().toString();
        // The guard keeps a single dialog per activity instance if initview runs again.
        if (mDialog == null) {
            mDialog = new BackDialog(this);
            mDialog.setDialogContent("是否保存草稿？");
            mDialog.setDialogcancel("不保存");
            mDialog.setDialogconfirmbtn("保存并退出");
            mDialog.setOnDialogActionClickListener(this);
        }
    }

    public final void initevent() {

        tv_title.setText("添加车辆信息");

        iv_tite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The serial number shown here is the same one passed to addCarMsg when saving.
        tv_deviceNumber.setText(mBleCTools.getSn());

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("AddCarActivity","点击按钮") ;

                    // An empty number field skips every database call, but the screen still closes
                    // below.
                    if (!TextUtils.isEmpty(et_car_number.getText())) {
                        // The lookup key is the user name that addCarMsg stores the car under.
                        mCarDetail = mDBManager.queryAllCarDetail(mApplication.mUserInfo.userName, true);
                        LogUtils.i("AddCarActivity","此时输入框不为空") ;
                        // No matching rows, so the car is added directly.
                        if (mCarDetail==null || mCarDetail.isEmpty()){
                            LogUtils.i("AddCarActivity","此时数据库为空") ;
                            // Only the number field is checked, so the colour and logo text may be
                            // stored empty.
                            mDBManager.addCarMsg(mApplication.mUserInfo.userName, et_car_number.getText().toString(), et_color.getText().toString(), mBleCTools.getSn(), tv_car_logo.getText().toString());
                        }else {
                            LogUtils.i("AddCarActivity","第二个else") ;
                          // Each existing row is checked separately: every row with a car number
                          // shows the duplicate toast, and the first row without one adds the car
                          // and ends the loop.
                          for (int i =0;i<mCarDetail.size();i++){
                              LogUtils.i("AddCarActivity",""+mCarDetail.get(i).getCar_number());
                             if(!TextUtils.isEmpty(mCarDetail.get(i).getCar_number())){
                                 // Logs the initial text captured in initview, not the number just
                                 // typed.
                                 LogUtils.i("AddCarActivity",""+edit_msg);
                                 Toast.makeText(AddCarActivity.this,"已经存在这个车牌号了，请勿重复输入",Toast.LENGTH_SHORT).show() ;

                             }else {
                                  LogUtils.i("AddCarActivity","第三个else") ;
                                 // Example: with rows whose numbers are "A" and "", the first row
                                 // shows the toast and the second adds the car, then the loop
                                 // stops.
                                 mDBManager.addCarMsg(mApplication.mUserInfo.userName, et_car_number.getText().toString(), et_color.getText().toString(), mBleCTools.getSn(), tv_car_logo.getText().toString());
                                 break;
                                 }
                          }
                        }

                    }
                // Runs after every tap, whether the car was added, rejected as a duplicate or the
                // field was empty.
                finish();
            }

        });

    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onConfirmClick() {
    }

}
