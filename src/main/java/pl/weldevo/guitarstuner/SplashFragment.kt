/*
 * Splash fragment that inflates its layout and, once the base splash finishes, asks the hosting
 * MainActivity to close it.
 */
package pl.weldevo.guitarstuner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pl.weldevo.core.splash.CoreSplashFragment

class SplashFragment : CoreSplashFragment() {
    public override fun onFinished() {
        super.onFinished()
        // Skipped when the fragment is detached; a host other than MainActivity would throw on the
        // cast.
        activity?.let {
            (it as MainActivity).closeSplash(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(pl.weldevo.pianos.R.layout.fragment_splash, container, false)
}
