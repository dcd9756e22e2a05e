package com.alibaba.gov.android.network.http.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class HttpLifecycleManager : LifecycleEventObserver {


    companion object {

        fun bind(lifecycleOwner: LifecycleOwner) {
            // Each call adds a new observer, so binding the same owner twice registers two
            // observers and cancels twice on destroy.
            lifecycleOwner.lifecycle.addObserver(HttpLifecycleManager())
        }

        /**
         * 绑定的 lifecycleOwner 是否仍未销毁
         */
         fun isLifecycleActive(lifecycleOwner: LifecycleOwner?): Boolean {
            // A null owner counts as inactive; any state other than DESTROYED, including
            // INITIALIZED, counts as active.
            return lifecycleOwner != null && lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            //代表宿主销毁
            Lifecycle.Event.ON_DESTROY -> {
                // Removes itself first so this observer runs its destroy handling once and the
                // owner no longer holds it.
                source.lifecycle.removeObserver(this)
                val httpService = ServiceManager.getInstance().getService<IZWHttpService>(IZWHttpService::class.java.name)
                // Requests are cancelled by the text of this owner's own lifecycle object (its class
                // name and identity hash), so the tag used when sending must be that same text.
                httpService.cancel(source.lifecycle.toString())
            }
            else -> {}
        }
    }


}
