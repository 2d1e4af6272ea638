/*
 * Walks the view trees of the user tab, the settings screen and the vehicle settings screen, and
 * fails on any visible control that shows no word. check finds the controls, named climbs from a
 * control through its parents looking for a word, and word decides whether a view or any view
 * inside it shows text. A row directly inside a scrolling list or the content root may instead
 * take its word from the id-less view just before it.
 */
package com.jaltato.lexingcar.activitys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each control on the user tab, settings and vehicle settings shows a word: in it, its row or an id-less label before its row. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWordsTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();

    @Test
    public void everyControlShowsAWord() {
        // The terminal is added to the server before it is bound, so binding finds it.
        fleet.server.addTerminal("FCE400000001", "电动车", "HB521", 0, ""); // a 4G box
        AppTestSupport.login();
        AppTestSupport.bindDevice("FCE400000001");
        MainActivity main = AppTestSupport.startApp();
        // The car tab entry at index 1 opens the vehicle settings screen, which open returns.
        Activity vehicle = AppTestSupport.open(AppTestSupport.tapCarTab(AppTestSupport.carTab(), 1));
        main.findViewById(R.id.mine).performClick();
        main.mMineFragment.requireView().findViewById(R.id.ic_setting_icon).performClick();
        // next(main) is the settings screen that the settings icon started; all three screens are
        // checked from their decor views.
        for (Activity screen : new Activity[] {main, AppTestSupport.next(main), vehicle}) check(screen.getWindow().getDecorView());
    }

    private static void check(View v) {
        // A hidden view and everything under it is skipped, since the user cannot see it.
        if (v.getVisibility() != View.VISIBLE) return;
        // Counts as a control anything clickable, checkable, slidable or editable; rows of an
        // AdapterView are skipped because their words come from adapter data.
        boolean control = v.hasOnClickListeners() || v instanceof CompoundButton || v instanceof SeekBar || v instanceof EditText;
        if (control && !(v.getParent() instanceof AdapterView)) assertTrue(v + " shows no word", named(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) check(((ViewGroup) v).getChildAt(i));
    }

    private static boolean named(View row) {
        // Climbs from the control itself through its parents, passing at the first level that
        // shows a word.
        for (; row.getParent() instanceof ViewGroup; row = (View) row.getParent()) {
            ViewGroup list = (ViewGroup) row.getParent();
            if (word(row)) return true;
            // At a direct child of a scroll view's container or of the content root the climb
            // stops, and only the view just before that row may name it, and only if it has no id.
            if (list.getParent() instanceof NestedScrollView || list.getId() == android.R.id.content) {
                // For the first row the index is -1, for which getChildAt returns null, so the
                // check fails.
                View label = list.getChildAt(list.indexOfChild(row) - 1);
                return label != null && label.getId() == View.NO_ID && word(label);
            }
        }
        // Reached the top of the tree without finding a word.
        return false;
    }

    /**
     * A view shows a word only when visible: an EditText by a hint, which counts even when empty;
     * a TextView by text that is not blank; and a group by any child that shows one.
     */
    private static boolean word(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof EditText && ((EditText) v).getHint() != null) return true;
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim().length() > 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (word(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
