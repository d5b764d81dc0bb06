package pl.weldevo.core.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import pl.weldevo.core.fragment.WeldevoVMFragment

/**
 * Shown while the app starts: once the ad consent is known, the open-app ad gets its chance, then
 * onFinished runs, once, while the view exists.
 */
open class CoreSplashFragment : WeldevoVMFragment() {

    private var finished = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coreMainVM.consentReady.asLiveData().observe(viewLifecycleOwner) { ready ->
            if (ready && !finished) {
                coreMainVM.getOpenAppAd().showIfCanBeShowed {
                    if (!finished && getView() != null) {
                        finished = true
                        onFinished()
                    }
                }
            }
        }
    }

    protected open fun onFinished() {
    }
}
