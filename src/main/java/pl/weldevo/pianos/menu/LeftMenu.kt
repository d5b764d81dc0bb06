package pl.weldevo.pianos.menu

import android.view.View
import android.widget.TextView
import androidx.lifecycle.asLiveData
import pl.weldevo.core.main.CoreMainActivity
import pl.weldevo.extensions.safeNavigate
import pl.weldevo.guitarstuner.metronome.Utils
import pl.weldevo.pianos.BaseFragment
import pl.weldevo.pianos.playlist.setMenuButtonStyle
import pl.weldevo.pianos.serialized.FlavoursConst

/**
 * The left menu that settings and about share. The entry of the open screen is styled active and
 * does nothing; the other screen is reached through its action.
 */
fun BaseFragment.initLeftMenu(
    menuTitle: View,
    settings: TextView,
    about: TextView,
    rateUs: View,
    moreApps: View,
    survey: View,
    noAds: View,
    settingsActive: Boolean,
    otherScreenAction: Int
) {
    settings.setMenuButtonStyle(settingsActive)
    about.setMenuButtonStyle(!settingsActive)
    (if (settingsActive) about else settings).setOnClickListener { safeNavigate(otherScreenAction) }
    menuTitle.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    rateUs.setOnClickListener { (requireActivity() as CoreMainActivity).rateUs.showRateUs() }
    moreApps.setOnClickListener { Utils.openLink(requireActivity() as CoreMainActivity, FlavoursConst.MORE_APPS_URL) }
    survey.setOnClickListener { (requireActivity() as CoreMainActivity).openSurveyFragment() }
    noAds.setOnClickListener { coreMainVM.makeNoAdsPayment(requireActivity()) }
    // As in the playlist, the button keeps its place once no-ads is bought.
    coreMainVM.noAdsActive.asLiveData().observe(viewLifecycleOwner) {
        noAds.visibility = if (it) View.INVISIBLE else View.VISIBLE
    }
}
