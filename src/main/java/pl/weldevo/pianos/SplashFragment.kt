/*
 * Splash screen that, once the core splash reports it has finished, watches the sound loading
 * state shared through the activity's view model. It moves on to the piano screen as soon as that
 * state reports success.
 */
package pl.weldevo.pianos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import pl.weldevo.core.splash.CoreSplashFragment
import pl.weldevo.extensions.safeNavigate
import timber.log.Timber

@AndroidEntryPoint(CoreSplashFragment::class)
class SplashFragment : Hilt_SplashFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }

    override fun onFinished() {
        Timber.d("()")
        super.onFinished()
        showHomeFragment()
    }

    private fun showHomeFragment() {
        Timber.d("()")

        // The observer is tied to the view's lifecycle. Any state that is not successful is
        // ignored, so the splash stays up until a later successful state arrives.
        mainViewModel.soundsLoadState.observe(viewLifecycleOwner) {
            Timber.d("()%s", it)
            if (it.isSuccessful()) {
                closeSplash()
            }
        }
    }

    private fun closeSplash() {
        Timber.d("()")
        safeNavigate(R.id.action_splashFragment_to_pianoFragment)
    }
}
