/*
 * Inflates the about screen and wires the shared left menu with about as the active entry and the
 * action to settings. Each social or website icon opens a fixed external link through
 * Utils.openLink. The binding is held only while the view exists and is cleared in onDestroyView.
 */
package pl.weldevo.pianos.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import pl.weldevo.core.main.CoreMainActivity
import pl.weldevo.guitarstuner.metronome.Utils
import pl.weldevo.pianos.BaseFragment
import pl.weldevo.pianos.R
import pl.weldevo.pianos.databinding.AboutFragmentBinding

/**
 * The about texts under the left menu.
 */
@AndroidEntryPoint(BaseFragment::class)
class AboutFragment : Hilt_AboutFragment() {

    private var _binding: AboutFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AboutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // false marks about as the active entry, so the settings entry carries the navigation
            // action.
            initLeftMenu(
                menuTitle, settingsTextView, aboutUsTextView, rateUsTextView, moreAppsTextView,
                surveyTextView, noAdsButton, false, R.id.action_aboutFragment_to_settingsFragment
            )
            // Utils.openLink takes a CoreMainActivity, so the host activity has to be one.
            val activity = requireActivity() as CoreMainActivity
            iconFb.setOnClickListener { Utils.openLink(activity, "http://www.facebook.com/examplepublisher") }
            iconInst.setOnClickListener { Utils.openLink(activity, "http://www.instagram.com/examplepublisher") }
            iconYT.setOnClickListener { Utils.openLink(activity, "http://www.youtube.com/@examplepublisher") }
            iconWeldevo.setOnClickListener { Utils.openLink(activity, "http://www.example.com") }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be freed while the fragment lives on; binding must
        // not be read after this.
        _binding = null
    }
}
