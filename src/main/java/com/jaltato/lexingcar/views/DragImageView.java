/*
 * An image view the user can drag within its parent, where a short tap still counts as a click.
 * One touch listener tracks the gesture. On down it records the offset between view and finger and
 * picks an image by where the touch starts; on move it repositions the view, clamped to the
 * parent; on up it restores the default image and calls performClick when the finger barely moved.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaltato.lexingcar.R;

public class DragImageView extends AppCompatImageView {
    private float dX, dY;
    private float startX, startY;
    /**
     * A release within 15 px of the press on both axes counts as a click, even after small moves.
     */
    private final int CLICK_THRESHOLD = 15; // 点击阈值（像素）
    private int lastAction;
    int getParentView_w = 0;

    public DragImageView(Context context) {
        super(context);
        init();
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) { // 使用getActionMasked()支持多点触控
                    case MotionEvent.ACTION_DOWN:
                        // Offset from the finger to the view's origin, so the view keeps its grip
                        // point while dragging instead of jumping its corner under the finger.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        startX = event.getRawX();
                        startY = event.getRawY();
                        lastAction = MotionEvent.ACTION_DOWN;
                        getParentView_w = ((View) getParent()).getWidth();

                        // The raw X is a screen coordinate, compared here against half the
                        // parent's width.
                        if (startX > getParentView_w / 2) {
                            ((ImageView) v).setImageResource(R.mipmap.deepseek_logo_l);
                        }else {
                            ((ImageView) v).setImageResource(R.mipmap.deepseek_logo_r);
                        }

                        // Stops the parent, such as a scrolling container, from taking over the
                        // gesture while the view is being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 计算新位置并限制在父容器范围内
                        float newX = event.getRawX() + dX;
                        float newY = event.getRawY() + dY;

                        // 边界限制
                        if (newX < 0) newX = 0;
                        if (newY < 0) newY = 0;
                        // Example: with a parent 1000 px wide and a view 100 px wide, a finger at
                        // 1050 with dX -20 gives 1030, which is clamped to 900 so the view stays
                        // inside.
                        if (newX > ((View) getParent()).getWidth() - v.getWidth()) {
                            newX = ((View) getParent()).getWidth() - v.getWidth();
                        }
                        if (newY > ((View) getParent()).getHeight() - v.getHeight()) {
                            newY = ((View) getParent()).getHeight() - v.getHeight();
                        }

                        // A zero-duration animation moves the view to the new position at once.
                        v.animate().x(newX).y(newY).setDuration(0).start();
                        lastAction = MotionEvent.ACTION_MOVE;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        ((ImageView) v).setImageResource(R.mipmap.deepseek_logo);
                        // 判断是否是点击（移动距离小于阈值）
                        if (lastAction == MotionEvent.ACTION_DOWN
                                || (Math.abs(event.getRawX() - startX) < CLICK_THRESHOLD
                                && Math.abs(event.getRawY() - startY) < CLICK_THRESHOLD)) {
                            // lastAction still being ACTION_DOWN means no move event arrived at
                            // all.
                            performClick();
                        }
                        break;
                }
                // Every event is consumed, so normal click handling never sees the touch; clicks
                // come only through performClick.
                return true;
            }
        });
    }

    @Override
    public boolean performClick() {
        // 必须调用确保无障碍兼容
        super.performClick();
        return true;
    }
}
