/*
 * Shows the activity_bind_hini layout and finishes in onPause, so the screen closes as soon as it
 * loses the foreground.
 */
package com.jaltato.lexingcar.activitys

import android.os.Bundle
import com.jaltato.lexingcar.R

class BindHiniActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_hini)

    }

    override fun onPause() {
        super.onPause()
        finish()
    }
}
