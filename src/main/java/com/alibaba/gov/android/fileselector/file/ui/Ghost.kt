package com.alibaba.gov.android.fileselector.file.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mx.starter.MXStarter

/**
 * Starts a page for a result from any activity without its onActivityResult: the callback gets the
 * result's data and code.
 */
object Ghost {
    fun launchActivityForResult(activity: FragmentActivity, intent: Intent, callback: (Intent?, Int) -> Unit) {
        MXStarter.start(activity, intent) { resultCode, data -> callback(data, resultCode) }
    }
}
