/*
 * One process-wide LifecycleOwner, built eagerly in the companion object; its LifecycleRegistry
 * starts in the INITIALIZED state, and this class never moves that state.
 */
package com.alibaba.gov.android.network.http.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ApplicationLifecycle : LifecycleOwner {
    private val mLifecycle: LifecycleRegistry

    override fun getLifecycle(): Lifecycle {
        return mLifecycle
    }

    private constructor() {
        mLifecycle = LifecycleRegistry(this)
    }

    companion object {
        private val INSTANCE: ApplicationLifecycle = ApplicationLifecycle()

        fun getInstance(): ApplicationLifecycle {
            return INSTANCE
        }
    }


}
