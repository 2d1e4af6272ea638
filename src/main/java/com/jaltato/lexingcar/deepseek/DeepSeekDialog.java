/*
 * A chat dialog that sends typed text through DeepSeekHttpLink and shows the exchange in a
 * RecyclerView. Each send appends the user's message and an animated placeholder bot message and
 * disables the send button. The request's success or fail callback then re-enables the button and
 * overwrites the last list item with the reply or error text. show() empties the list and brings
 * back the welcome panel, and tapping txt_model flips deepsekkMode between 0 and 1, which is
 * passed with every request.
 */
package com.jaltato.lexingcar.deepseek;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DeepSeekDialog extends Dialog {
    public RecyclerView rvMessages;
    public EditText etInput;
    public Button btnSend;
    public DeepSeekMessageAdapter adapter;
    /**
     * The adapter receives this same list, so every add or clear here needs a matching notify call
     * before the RecyclerView redraws.
     */
    public List<DeepSeekMessage> messages = new ArrayList<>();
    public OnDialogActionClickListener mClickListener;
    public OnDialogonBackPressedListener mOnDialogonBackPressedListener;
    public Context mContext;
    /**
     * Fractions of the screen applied in setAttributes. For example, 0.9 of a 1080-pixel-wide
     * screen gives a 972-pixel-wide window.
     */
    public float mHeight_dialog = (float) 0.7;
    public float mWidth_dialog = (float) 0.9;
    public PhoneApplication mApp;
    public LinearLayout lin_welcome;
    public TextView txt_model;

    /**
     * Holds 0 or 1. Taps on txt_model toggle it, it picks txt_model's background, and it is sent
     * with each request.
     */
    public int deepsekkMode = 0;
    public DeepSeekDialog(Context context) {
        super(context, R.style.MyDialog);
        // The application object must be a PhoneApplication, or this cast throws
        // ClassCastException.
        mApp = (PhoneApplication) context.getApplicationContext();
        mClickListener = null;
        mOnDialogonBackPressedListener = null;
        mContext = context;
        initView();
    }

    @Override
    public void onBackPressed() {
        // The dialog's own back handling runs first, and the listener is told afterwards.
        super.onBackPressed();
        if (this.mOnDialogonBackPressedListener != null) {
            this.mOnDialogonBackPressedListener.ononBackPressedListener();
        }
    }

    public interface OnDialogActionClickListener {
        public void onConfirmClick();

        public void onCancelClick();

        public void onTextTitleClick();
    }

    public interface OnDialogonBackPressedListener {
        public void ononBackPressedListener();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Setting either fraction to 0 through setmWidth_h keeps the window at the size its layout
        // gives it.
        if (mHeight_dialog != 0 && mWidth_dialog != 0) {
            setAttributes();
        }

    }


    /**
     * The fractions are read in onCreate, which runs on the first show, so calls made after that
     * take effect only if setAttributes is called again.
     */
    public void setmWidth_h(float w, float h) {
        mWidth_dialog = w;
        mHeight_dialog = h;
    }


    public void setAttributes() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mApp.getResources().getDisplayMetrics();
        // The cast truncates, so 0.7 of a 2340-pixel-high screen gives 1638.
        lp.width = (int) (d.widthPixels * mWidth_dialog);
        lp.height = (int) (d.heightPixels * mHeight_dialog);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Each opening starts with an empty conversation. A reply still in flight then finds the
        // list empty, and the callbacks below check for that.
        messages.clear();
        lin_welcome.setVisibility(View.VISIBLE);
        if(adapter!=null)adapter.notifyDataSetChanged();//清除内容
    }

    public final void initView() {
        setContentView(R.layout.deepseek_main);

        // 绑定VIEW
        rvMessages = (RecyclerView) findViewById(R.id.rv_messages);
        etInput = (EditText) findViewById(R.id.et_input);
        btnSend = (Button) findViewById(R.id.btn_send);
        lin_welcome = (LinearLayout) findViewById(R.id.lin_welcome);
        txt_model=(TextView)findViewById(R.id.txt_model);
       // This runs from the constructor while deepsekkMode still holds its initial 0, so txt_model
       // always starts with the off background.
       if(deepsekkMode==1)txt_model.setBackground(mContext.getResources().getDrawable(R.drawable.shap_car_drag_bg_on));
       else txt_model.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_btn_bg));
        txt_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deepsekkMode==1){
                    deepsekkMode=0;
                    txt_model.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_btn_bg));
                }
                else {
                    deepsekkMode=1;
                    txt_model.setBackground(mContext.getResources().getDrawable(R.drawable.shap_car_drag_bg_on));
                }
            }
        });
        // 初始化 RecyclerView
        setupRecyclerView();

        // 设置发送按钮点击事件
        setupSendButton();

        // One link object is created per dialog and reused for every message.
        mDeepSeekHttpLink = new DeepSeekHttpLink(mApp);

    }

    public final void setupRecyclerView() {
        adapter = new DeepSeekMessageAdapter(messages, mContext);
        rvMessages.setLayoutManager(new LinearLayoutManager(mContext));
        rvMessages.setAdapter(adapter);
        // Ten pixels on all four sides, so two adjacent messages sit 20 pixels apart. It is added
        // once, because initView runs only from the constructor.
        rvMessages.addItemDecoration(new SpacesItemDecoration(10)); // 间距
    }

    public final void setupSendButton() {
        btnSend.setOnClickListener(v -> {
            // Whitespace-only input is ignored, and the text sent has no leading or trailing
            // spaces.
            String inputText = etInput.getText().toString().trim();
            if (!inputText.isEmpty()) {
                btnSend.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_btn_bg));
                // The button stays disabled until a callback arrives, which keeps the pending
                // placeholder the last item when the reply writes to it.
                btnSend.setEnabled(false);
                addUserMessage(inputText);
                etInput.setText("");
            }
        });
    }

    public final void addUserMessage(String text) {
        // 1. 添加用户消息
        messages.add(new DeepSeekMessage(
                text,
                DeepSeekMessage.MessageType.USER,
                null
        ));
        adapter.notifyItemInserted(messages.size() - 1);

        // 2. 添加占位符消息
        DeepSeekMessage botMessage = new DeepSeekMessage(
                "小迈正在思考中...",
                DeepSeekMessage.MessageType.BOT,
                null
        );
        botMessage.setAnimstate(true); // 启动动画
        messages.add(botMessage);
        adapter.notifyItemInserted(messages.size() - 1);

        // 3. 滚动到底部
        rvMessages.scrollToPosition(messages.size() - 1);
        lin_welcome.setVisibility(View.GONE);
        // 4. 调用发送方法
        mDeepSeekHttpLink.send_UserInfo(deepsekkMode,text,new DeepSeekHttpResultListener() {
            @Override
            public void success(String device_name, String device_num) {
                btnSend.setBackground(mContext.getResources().getDrawable(R.drawable.shap_car_drag_bg_on));
                btnSend.setEnabled(true);
                LogUtils.i("deepseek", "--send_UserInfo--success--" + device_name+",size = "+messages.size());

                // Assumes the placeholder is still last; calling show during a request clears the
                // list, and then there is nothing left to update.
                if (messages.isEmpty()) return;
                DeepSeekMessage last_message = messages.get(messages.size() - 1);
                last_message.setAnimstate(false);

                // Only a non-empty reply replaces the placeholder text and redraws that row. An
                // empty one just clears the animation flag.
                if(!TextUtils.isEmpty(device_name)){
                    last_message.setContent(device_name);
                    adapter.notifyItemChanged(messages.size() - 1);
                    // 滚动到底部
                    rvMessages.scrollToPosition(messages.size() - 1);
                }

            }

            @Override
            public void successList(ArrayList<Object> ok_List) {

            }

            @Override
            public void success_code(int status_code) {

            }

            @Override
            public void fail(String stus) {
                btnSend.setBackground(mContext.getResources().getDrawable(R.drawable.shap_car_drag_bg_on));
                btnSend.setEnabled(true);
                LogUtils.i("deepseek", "--send_UserInfo--fail--" + stus);
                // An empty failure message leaves the placeholder text and its animation running;
                // a list cleared by show() meanwhile leaves nothing to update.
                if(!TextUtils.isEmpty(stus) && !messages.isEmpty()){
                     DeepSeekMessage last_message = messages.get(messages.size() - 1);
                    last_message.setContent(stus);
                    last_message.setAnimstate(false);
                    adapter.notifyItemChanged(messages.size() - 1);
                    rvMessages.scrollToPosition(messages.size() - 1);
                }
            }
        });
    }

    // 自定义间距装饰
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        /**
         * The value is in pixels and is applied to every side of every item.
         */
        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    // 模拟机器人回复
    public final void simulateBotResponse(String userInput) {
        // After 1000 ms on the main thread, this appends a separate bot message instead of
        // replacing a placeholder. The posted lambda holds the dialog and userInput until it runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            String botResponse = "这是对「" + userInput + "」的模拟回复";
            messages.add(new DeepSeekMessage(
                    botResponse,
                    DeepSeekMessage.MessageType.BOT,
                    null
            ));
            adapter.notifyItemInserted(messages.size() - 1);
            rvMessages.scrollToPosition(messages.size() - 1);
        }, 1000); // 模拟1秒延迟
    }

    public void setOnDialogActionClickListener(OnDialogActionClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void setOnDialogBackPressedListener(OnDialogonBackPressedListener clickListener) {
        this.mOnDialogonBackPressedListener = clickListener;
    }


    /**
     * Assigned at the end of initView, so it is set before any send click can use it.
     */
    public DeepSeekHttpLink mDeepSeekHttpLink;


}
