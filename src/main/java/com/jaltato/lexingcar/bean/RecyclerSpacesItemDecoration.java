/*
 * RecyclerView decoration that pads every item by the same number of pixels on all four sides.
 */
package com.jaltato.lexingcar.bean;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public RecyclerSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //添加left,right,bottom,top四个方向的偏移量
        outRect.left = space;
        // Each item gets space on both sides, so neighbours end up twice as far apart as the outer
        // edge: space 8 gives 16 pixels between items and 8 at the border.
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
