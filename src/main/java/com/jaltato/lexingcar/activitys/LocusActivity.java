/*
 * Shows a LocusFragment for one of two modes, chosen by the int "type" extra. A value of 1 titles
 * the screen 消息记录, and any other value, including the default 0 when the extra is missing, titles
 * it 轨迹记录. The same flag is passed into the fragment. Because the activity finishes itself in
 * onPause, it never survives being left.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.fragments.LocusFragment;

/*轨迹记录*/
public class LocusActivity extends BaseActivity {
    public LocusFragment mLocusFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locus);
        ImmersionBar
                .with(this)
                .init();
        int flage = getIntent().getIntExtra("type",0);
        // The field is null in every new instance, so a fragment is always created here with the
        // current flag.
        if(mLocusFragment==null)
            mLocusFragment = new LocusFragment(flage);
        TextView text_toolbar = findViewById(R.id.title_white_bar);
        if(flage==1){
            text_toolbar.setText("消息记录");
        }else{
            text_toolbar.setText("轨迹记录");
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // commitNow attaches the fragment synchronously, before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment,mLocusFragment).commitNow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, such as another activity opening on top or the Home button, ends this screen,
        // so returning to it needs a fresh launch.
        finish();
    }
}
