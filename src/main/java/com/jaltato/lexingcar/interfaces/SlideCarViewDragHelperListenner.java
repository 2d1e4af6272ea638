/*
 * Passes a pointer id with one of four direction values; the enum has no neutral value.
 */
package com.jaltato.lexingcar.interfaces;

/**
 * 车辆视图拖动方向回调
 */
public interface SlideCarViewDragHelperListenner {
    enum SlideCarViewDragHelperEVENT {
        VIEW_TOP, VIEW_DOWN, VIEW_LEFT, VIEW_RIGHT,
    }

    public void SlideCarViewDragHelperDir(int pointerId, SlideCarViewDragHelperEVENT event);
}
