/*
 * Spaces RecyclerView items so the first and last can sit centered on the screen, by setting each
 * item's left and right margins from its measured width and the screen width. Each call measures
 * the item's item_lin layout, derives the centering margin and picks margins by adapter position:
 * first, last or in between. Spacing goes through the view's layout params, not outRect.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.R;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap on each side of an item in dp, so two neighbors end up 10 dp apart.
     */
    public int mPageMargin = 5;//item之间的间隔(dp)

    /**
     * Recomputed on every getItemOffsets call from the current item's width.
     */
    public int mFirstItemMarginLeft; //第一个item  默认最左边距

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            //获取itemview的宽度
            LinearLayout item_lin = view.findViewById(R.id.item_lin);
            // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural width whatever
            // the parent's size; every item layout must contain item_lin.
            item_lin.measure(0, 0);
            int mMeasuredWidth = item_lin.getMeasuredWidth()+ dpToPx(5);

            //使item居中的左外边距
            mFirstItemMarginLeft = getScreenWidth(view.getContext()) / 2 - mMeasuredWidth / 2;

            //获取当前itemview position 以及 最后一个position
            int itemPosition = parent.getChildAdapterPosition(view);
            // Index of the last item; a list with one item takes the first-item branch.
            int itemCount = parent.getAdapter().getItemCount()-1;

            int leftMargin;
            int rightMargin;
            // Example: a 1080 px screen and a 300 px measured width give 540 - 150 = 390 px, so
            // the first item gets 390 px left and 5 dp right, and the last gets 5 dp left and 390
            // px right.
            if (itemPosition == 0) //第一个item
            {
                // When the centering margin is under the gap, as with a very wide item, both sides
                // use it, and it may be negative.
                if (mFirstItemMarginLeft < dpToPx(mPageMargin)) {  //边距小于间隔时, 左右外边距都取该边距
                    leftMargin = mFirstItemMarginLeft;
                    rightMargin = mFirstItemMarginLeft;
                } else {
                    leftMargin = mFirstItemMarginLeft;
                    rightMargin = dpToPx(mPageMargin);
                }

            }
            else if (itemPosition != itemCount)  //非第一个item，跟最后一个item
            {
                leftMargin = dpToPx(mPageMargin);
                rightMargin = dpToPx(mPageMargin);
            } else {  //最后一个item

                if (mFirstItemMarginLeft < dpToPx(mPageMargin)) {
                    leftMargin = mFirstItemMarginLeft;
                    rightMargin = mFirstItemMarginLeft;
                } else {
                    leftMargin = dpToPx(mPageMargin);
                    rightMargin = mFirstItemMarginLeft;
                }

            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Top and bottom margins are fixed at 10 px.
            layoutParams.setMargins(leftMargin, 10, rightMargin, 10);
            view.setLayoutParams(layoutParams);

            // The base call zeroes outRect, so the spacing comes only from the margins set above.
            super.getItemOffsets(outRect, view, parent, state);
        }

        public final int dpToPx(int dp) {
            // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25,
            // truncated to 14.
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        public static int getScreenWidth(Context context)
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Pixel width of the default display.
            int width = wm.getDefaultDisplay().getWidth();
            return width;
        }

}
