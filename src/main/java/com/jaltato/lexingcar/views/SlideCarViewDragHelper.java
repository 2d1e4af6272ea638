/*
 * A RelativeLayout that turns a horizontal drag of its thumb image, or a tap on its left or right
 * arrow image, into a left or right event for a listener, and redraws itself for the state chosen
 * in setCarState. The constructor creates the ViewDragHelper. onFinishInflate looks up the child
 * views, and the first onLayout records the thumb's start and end x positions. While a drag runs,
 * DragHelperCallback clamps the thumb between those positions and sets scolldir once a threshold
 * is passed. On release a set direction goes to the listener; otherwise the thumb settles back to
 * thumbCurPosition, and computeScroll steps that animation.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.interfaces.SlideCarViewDragHelperListenner;

public class SlideCarViewDragHelper extends RelativeLayout {
    public PhoneApplication mApplication;

    public TextView txt_draghelper_bg;
    public ViewDragHelper mDragHelper;
    public ImageView mDragView;
    public TextView drag_txt_hini;
    public LoadingView drag_load_view;
    public ImageView drag_img_left;
    public ImageView drag_img_right;
    /**
     * thumbPosition is the thumb's left limit, thumbEndPosition its right limit, and
     * thumbCurPosition the spot it rests at and settles back to.
     */
    public Point thumbPosition = new Point();
    public Point thumbEndPosition = new Point();
    public Point thumbCurPosition = new Point();


    public int oldX;
    /**
     * Starts at 200 and gains the background's left once in onLayout, so a left of 40 makes it
     * 240; a rightward drag must pass this x to count.
     */
    public int scollnumber = 200;
    /**
     * Drag direction for the current gesture: 0 is none yet, 2 is right and 1 is left; it is reset
     * to 0 on every release.
     */
    public int scolldir = 0;
    /**
     * True between the first clamp of a drag and its release; setCarState ignores calls while it
     * is set.
     */
    public boolean isthuming = false;
    public int mDragView_bottom;
    /**
     * Makes onLayout measure only once, so scollnumber is not increased again on later layout
     * passes.
     */
    public boolean isgetthumbPoint = false;
    /**
     * Time of the last accepted setCarState call, used to drop further calls that come within 200
     * ms.
     */
    public long setCarStateTime = 0;

    public SlideCarViewDragHelper(Context context) {
        this(context, null);
    }

    public SlideCarViewDragHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideCarViewDragHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mApplication = (PhoneApplication)context.getApplicationContext();
        // Both x values at 0 mean "not measured yet"; clampViewPositionHorizontal and setCarState
        // check for this before using them.
        thumbEndPosition.x = 0;
        thumbPosition.x = 0;

        initView();
    }

    public SlideCarViewDragHelperListenner mSlideCarViewDragHelperListenner;

    public void setSlideCarViewDragHelperListenner(SlideCarViewDragHelperListenner mSlideCarViewDragHelperListenner) {
        this.mSlideCarViewDragHelperListenner = mSlideCarViewDragHelperListenner;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist among the inflated children, because onLayout and setCarState
        // dereference the views without null checks.
        mDragView = findViewById(R.id.car_draghelper_thum);
        drag_img_left = findViewById(R.id.drag_img_left);
        drag_img_right = findViewById(R.id.drag_img_right);
        drag_txt_hini = findViewById(R.id.drag_txt_hini);
        drag_load_view = findViewById(R.id.drag_load_view);
        txt_draghelper_bg = findViewById(R.id.txt_draghelper_bg);

        setBackground(getResources().getDrawable(R.color.transparent));
        txt_draghelper_bg.setBackground(getResources().getDrawable(R.drawable.shap_car_drag_bg_off));

        // Taps on the arrows send the same events as a completed drag, always with 0 as the first
        // argument.
        drag_img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSlideCarViewDragHelperListenner!=null)
                    mSlideCarViewDragHelperListenner.SlideCarViewDragHelperDir(0,SlideCarViewDragHelperListenner.SlideCarViewDragHelperEVENT.VIEW_LEFT);
            }
        });

        drag_img_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSlideCarViewDragHelperListenner!=null)
                    mSlideCarViewDragHelperListenner.SlideCarViewDragHelperDir(0,SlideCarViewDragHelperListenner.SlideCarViewDragHelperEVENT.VIEW_RIGHT);
            }
        });

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(!isgetthumbPoint) {
            // The start x sits 36 px left of the background's left edge, so a background left of
            // 40 gives 4.
            thumbPosition.x = txt_draghelper_bg.getLeft() - 36;
            thumbPosition.y = mDragView.getTop();
            thumbCurPosition.x = thumbPosition.x;
            thumbCurPosition.y = mDragView.getTop();
            mDragView_bottom = mDragView.getBottom();

            // Example: a width of 1000 and a background left of 40 give an end x of 1000 - 40 -
            // 200 = 760.
            thumbEndPosition.x = getWidth() - txt_draghelper_bg.getLeft() - 200;
            thumbEndPosition.y = mDragView.getTop();

            scollnumber = scollnumber+ txt_draghelper_bg.getLeft();

            isgetthumbPoint = true;
        }

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) moves the thumb one step toward its settle target; invalidate
        // brings another computeScroll until it returns false.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public final void initView() {
        // A sensitivity of 10.0f divides the touch slop by 10, so a capture starts after a much
        // shorter move than usual.
        mDragHelper = ViewDragHelper.create(this, 10.0f, new DragHelperCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view so the helper can track
        // it.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the thumb can be dragged; touches on the other children are not captured.
            return mDragView == child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Until onLayout has measured the limits, the thumb is held at x 0.
            if(thumbPosition.x == 0 && thumbEndPosition.x == 0)
                return 0;

            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth()-mDragView.getWidth();

            // With limits 4 and 760, a requested left of 900 gives 760 and -10 gives 4.
            int newLeft = Math.min(Math.max(left, thumbPosition.x), thumbEndPosition.x);

            // A rightward direction is set when the thumb moves right past scollnumber while not
            // already resting at the end. A leftward direction is set when it moves left below end
            // - scollnumber + 50 (760 - 240 + 50 = 570 in the example) while not resting at the
            // start. Once a direction is set, it stays for the rest of the gesture.
            if(oldX < newLeft && newLeft >scollnumber  && scolldir==0 && thumbCurPosition.x<thumbEndPosition.x) {
                scolldir = 2;
            }else if(oldX > newLeft && newLeft <(thumbEndPosition.x-scollnumber)+50  && scolldir==0 && thumbCurPosition.x>thumbPosition.x) {
                scolldir = 1;
            }

            isthuming = true;
            // The last clamped x is kept so the next call can tell which way the thumb moved.
            oldX = newLeft;
            return newLeft;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The thumb's top is pinned to 0, so drags move it only horizontally.
            return 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            isthuming = false;

            // With a direction set, the listener is told and the thumb is left where it was
            // dropped; it is not settled.
            if (scolldir == 2) {
                if(mSlideCarViewDragHelperListenner!=null)
                    mSlideCarViewDragHelperListenner.SlideCarViewDragHelperDir(0,SlideCarViewDragHelperListenner.SlideCarViewDragHelperEVENT.VIEW_RIGHT);
            }else if(scolldir ==1){
                if(mSlideCarViewDragHelperListenner!=null)
                    mSlideCarViewDragHelperListenner.SlideCarViewDragHelperDir(0,SlideCarViewDragHelperListenner.SlideCarViewDragHelperEVENT.VIEW_LEFT);
            }

            else{
                // With no direction, the thumb animates back to its resting spot, and
                // computeScroll drives the animation.
                mDragHelper.settleCapturedViewAt(thumbCurPosition.x, thumbCurPosition.y);
                invalidate();
            }
            // Resets for the next gesture so the direction tests start from the resting spot.
            oldX = thumbCurPosition.x;
            scolldir = 0;


        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            super.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }
    }

    /**
     * Key -1 picks 0 or 2 from the car state held in mUserInfo (1 or 4 gives 0, anything else
     * gives 2). Key 0 shows the thumb at the end with the left arrow, key 2 shows it at the start
     * with the right arrow, and keys 1 and 3 hide the thumb and show the loading view. A call
     * returns without effect if the views are missing, if it comes within 200 ms of the last
     * accepted call, if the limits are not measured yet, or if a drag is in progress.
     */
    public void setCarState(int key){
        if(mDragHelper == null || mDragView == null)
            return;
        if(System.currentTimeMillis() - setCarStateTime <=200)
            return;

        if(thumbPosition.x == 0 && thumbEndPosition.x == 0)
            return;

        if(isthuming)
            return;

        setCarStateTime = System.currentTimeMillis();
        if(key ==-1){
            // The timestamp is cleared so that the recursive call just below is not dropped by the
            // 200 ms throttle.
            setCarStateTime = 0;
            int mcarsta = mApplication.mUserInfo.CarState;
            if(mcarsta == 1 || mcarsta == 4)
                setCarState(0);
            else
                setCarState(2);
        }
        else  if(key==0){
            drag_txt_hini.setVisibility(VISIBLE);
            drag_txt_hini.setText("左滑或左按熄火");
            drag_txt_hini.setTextColor(getResources().getColor(R.color.color_draghelper_text_on));

            drag_load_view.setVisibility(GONE);
            mDragView.setVisibility(VISIBLE);
            mDragView.setImageResource(R.mipmap.car_drag_thumb_on);

            txt_draghelper_bg.setBackground(getResources().getDrawable(R.drawable.shap_car_drag_bg_on));


            drag_img_left.setVisibility(VISIBLE);
            drag_img_right.setVisibility(GONE);
            // The resting spot and the drag origin move to the end, so a later release with no
            // direction settles here.
            oldX = thumbCurPosition.x = thumbEndPosition.x;


            // The thumb is repositioned only when no settle animation is still running; this check
            // also advances any running settle by one step.
            if(!mDragHelper.continueSettling(true)) {
                setView(mDragView, thumbCurPosition.x, thumbCurPosition.y);
            }
            else
                Log.i("xhd","-continueSettling is no = "+key);
        }else if(key == 1){
            drag_txt_hini.setVisibility(GONE);
            drag_load_view.setloading_view(4);
            drag_load_view.setVisibility(VISIBLE);
            mDragView.setVisibility(GONE);

            txt_draghelper_bg.setBackground(getResources().getDrawable(R.drawable.shap_car_drag_bg_off));
            drag_txt_hini.setTextColor(getResources().getColor(R.color.color_draghelper_text_off));

            drag_img_left.setVisibility(GONE);
            drag_img_right.setVisibility(GONE);

        }else if(key == 2){
            drag_txt_hini.setVisibility(VISIBLE);
            drag_txt_hini.setText("右滑右按点火");
            drag_load_view.setVisibility(GONE);
            mDragView.setVisibility(VISIBLE);
            mDragView.setImageResource(R.mipmap.car_drag_thumb_off);
            txt_draghelper_bg.setBackground(getResources().getDrawable(R.drawable.shap_car_drag_bg_off));
            drag_txt_hini.setTextColor(getResources().getColor(R.color.color_draghelper_text_off));

            drag_img_left.setVisibility(GONE);
            drag_img_right.setVisibility(VISIBLE);
            oldX = thumbCurPosition.x = thumbPosition.x;

            if(!mDragHelper.continueSettling(true)) {
                setView(mDragView, thumbCurPosition.x, thumbCurPosition.y);
            }
            else
                Log.i("xhd","-continueSettling is no = "+key);


        }else if(key ==3){
            drag_txt_hini.setVisibility(GONE);
            drag_load_view.setloading_view(5);
            drag_load_view.setVisibility(VISIBLE);
            mDragView.setVisibility(GONE);
            txt_draghelper_bg.setBackground(getResources().getDrawable(R.drawable.shap_car_drag_bg_on));
            drag_txt_hini.setTextColor(getResources().getColor(R.color.color_draghelper_text_on));

            drag_img_left.setVisibility(GONE);
            drag_img_right.setVisibility(GONE);
        }

    }


    /**
     * Places the view by creating new layout params that keep its width and height, with the left
     * and top margins set to x and y.
     */
    public final void  setView(View v,int x,int y){
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        v.setLayoutParams(layoutParams);
    }

}
