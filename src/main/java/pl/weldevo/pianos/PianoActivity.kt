/*
 * Hosts the piano screen in landscape and turns view-model streams into UI actions. Settings
 * emissions drive locale switches, activity events from the main view model drive restarts,
 * interstitials, toasts, a store link and banner visibility, and dialog events replace whatever
 * dialog is showing. The ad-purchase flag lives on the injected game controller: `hideAds` sets
 * it, `showAds` clears it, and `showBanner` reads it so a banner event cannot bring ads back after
 * purchase. The main view model's `onCreate` is called only after both observers are attached.
 */
package pl.weldevo.pianos

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.weldevo.ViewModelFactory
import pl.weldevo.core.main.CoreMainActivity
import pl.weldevo.core.newlanguage.ChangeLanguageHelper
import pl.weldevo.core.rateus.RateUs
import pl.weldevo.core.survey.Survey
import pl.weldevo.core.utils.Utils
import pl.weldevo.coreapi.main.ICoreViewModelsFactory
import pl.weldevo.pianos.databinding.PianoActivityBinding
import pl.weldevo.pianos.dialog.CustomDialog
import pl.weldevo.pianos.game.GameController
import pl.weldevo.pianos.menu.SettingsViewModel
import pl.weldevo.pianos.piano.PianoMode
import timber.log.Timber

@AndroidEntryPoint(CoreMainActivity::class)
class PianoActivity : Hilt_PianoActivity() {
    @Inject
    lateinit var gameController: GameController

    private lateinit var binding: PianoActivityBinding
    private val settingsViewModel: SettingsViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    private var customDialog: CustomDialog? = null

    /**
     * The getter builds a new factory on every access rather than caching one.
     */
    override val viewModelFactory: ICoreViewModelsFactory
        get() = ViewModelFactory(this)

    override fun getOpeningCounter(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        binding = PianoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every settings emission resets the piano to PLAY mode, even when the language code is
        // unchanged.
        settingsViewModel.settings.observe(this) {
            onLanguageChanged(it.languageCode)
        }

        mainViewModel.activityEvents.observe(this) {
            when (it) {
                is ActivityEvents.Restart -> restart()
                is ActivityEvents.ShowFullScreen -> coreMainVM.interstitialAd.showIfCanBeShowed {}
                is ActivityEvents.Snackbar -> Utils.showLongToast(this, getString(it.id))
                ActivityEvents.OpenAdLink -> {
                    Utils.openMarketLink(this, "pl.weldevo.pianolessons")
                }
                // Hiding is unconditional, while `ShowBanner` goes through the purchase check in
                // `showBanner`.
                ActivityEvents.HideBanner -> hideBanner()
                ActivityEvents.ShowBanner -> showBanner()
            }
        }

        mainViewModel.dialog.observe(this) { onNewDialogEvent(it) }
        // Receives the core rewarded ad so the view model can use it.
        mainViewModel.onCreate(coreMainVM.rewardedAd)
    }

    override fun hideAds() {
        binding.adsLayout.visibility = View.GONE
        binding.adsLine.visibility = View.GONE
        gameController.isNoAdsBought = true
    }

    override fun showAds() {
        binding.adsLayout.visibility = View.VISIBLE
        binding.adsLine.visibility = View.VISIBLE
        gameController.isNoAdsBought = false
        SetApplication.nativeAdsManager.onGdprReady()
    }

    override fun openSurveyFragment() {
        Timber.d("xxx.+()")
        mainViewModel.reset(PianoMode.PLAY)
        // Navigation waits until the activity is at least resumed, so it is not attempted while
        // the activity is stopped.
        lifecycleScope.launchWhenResumed {
            findNavController(R.id.nav_host_fragment).navigate(R.id.surveyFragment)
        }
    }

    /**
     * Only one dialog is tracked: the previous one is dismissed first. When fragments cannot be
     * committed, the new dialog is stored but not shown.
     */
    fun onNewDialogEvent(dialog: CustomDialog) {
        customDialog?.let {
            it.dismiss()
            customDialog = null
        }
        customDialog = dialog
        if (canCommitFragments) customDialog?.show(supportFragmentManager, null)
    }

    fun hideBanner() {
        binding.apply {
            adsLayout.visibility = View.GONE
            adsLine.visibility = View.GONE
        }
    }

    fun showBanner() {
        // If the no-ads flag was set by `hideAds`, a show request leaves the banner hidden.
        if (!gameController.isNoAdsBought) {
            binding.apply {
                adsLayout.visibility = View.VISIBLE
                adsLine.visibility = View.VISIBLE
            }
        }
    }

    private fun onLanguageChanged(languageCode: String) {
        Timber.d("languageCode = [${languageCode}]")
        mainViewModel.reset(PianoMode.PLAY)
        // The locale is changed only on mismatch, e.g. configuration "en" with code "pl" applies
        // "pl", while "pl" with "pl" does nothing.
        if (resources.configuration.locale.language != languageCode) {
            ChangeLanguageHelper.setActivityLocale(this)
            ChangeLanguageHelper.setNewLocale(this, applicationContext, languageCode)
        }
    }

    /**
     * Relaunches this same activity from its own intent. The flags clear the existing task, so the
     * restarted instance starts with no back stack.
     */
    private fun restart() {
        val intent = intent
        intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        finish()
        startActivity(intent)
    }

    /**
     * Built lazily on first access, after the activity exists.
     */
    override val rateUs: RateUs by lazy {
        RateUs.Builder(this).createRateUs()
    }

    override val survey: Survey by lazy {
        Survey.Builder(this).createSurvey()
    }
}
