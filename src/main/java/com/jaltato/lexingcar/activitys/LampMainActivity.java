/*
 * Light-type menu whose rows each open LampActivity with an int "type" extra that tells it which
 * light to show. onClick maps the parking row to 3, the daytime row to 1 and the headlamp row to
 * 2.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.lexingcar.R;

/*灯光主页面*/
public class LampMainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * All four rows share this activity as their click listener, so onClick tells them apart by
     * view ID.
     */
    public RelativeLayout lamp_type_chewei,lamp_type_rixin,lamp_type_dadeng,lamp_type_set;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_main);
        init();
    }
    private void init(){
        lamp_type_chewei =  findViewById(R.id.lamp_type_chewei);
        lamp_type_rixin = findViewById(R.id.lamp_type_rixin);
        lamp_type_dadeng = findViewById(R.id.lamp_type_dadeng);
        lamp_type_set = findViewById(R.id.lamp_type_set);
        lamp_type_chewei.setOnClickListener(this);
        lamp_type_rixin.setOnClickListener(this);
        lamp_type_dadeng.setOnClickListener(this);
        lamp_type_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click but only started in a case that matches.
        Intent intent  = new Intent(this,LampActivity.class);
        switch (v.getId()){
            case R.id.lamp_type_chewei:
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.lamp_type_rixin:
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.lamp_type_dadeng:
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }
}
