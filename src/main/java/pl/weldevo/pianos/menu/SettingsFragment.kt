/*
 * Shows the saved settings and turns each tap into a SettingsViewModel call that gets the whole
 * current SettingsData plus the one change. The screen never edits its own views on a tap. It
 * redraws only when settings emits again, and each redraw binds every click listener again to the
 * new SettingsData. The language picker lists LANGUAGES by their own names and saves the code
 * chosen.
 */
package pl.weldevo.pianos.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import pl.weldevo.pianos.BaseFragment
import pl.weldevo.pianos.R
import pl.weldevo.pianos.databinding.SettingsFragmentBinding
import pl.weldevo.pianos.playlist.setMenuButtonStyle
import pl.weldevo.pianos.room.settings.SettingsData

/**
 * Keys count, note names and language; every change is saved through SettingsViewModel and comes
 * back through its settings.
 */
@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    companion object {
        /**
         * The languages the piano's texts are written in.
         */
        val LANGUAGES = listOf(SettingsData.ENGLISH_CODE, SettingsData.POLISH_CODE)

        /**
         * The language's own name with a capital first letter, e.g. "pl" gives "Polski".
         */
        fun languageName(code: String): String {
            // A bare language code names just the language. Showing it in that same locale gives
            // the native name, which can start in lower case, as "polski" does, hence the
            // titlecase.
            val locale = Locale(code)
            return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        }
    }

    private var _binding: SettingsFragmentBinding? = null
    private val binding get() = _binding!!

    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            initLeftMenu(
                menuTitle, settingsTextView, aboutUsTextView, rateUsTextView, moreAppsTextView,
                surveyTextView, noAdsButton, true, R.id.action_settingsFragment_to_aboutFragment
            )
        }
        // Every emission redraws and rebinds, so the listeners hold the latest settings, not the
        // ones first shown.
        settingsViewModel.settings.observe(viewLifecycleOwner) { showSettings(it) }
    }

    private fun showSettings(settings: SettingsData) {
        binding.apply {
            val keysCount = settings.keyboardSettings.keysCount
            keysCountValueTextView.text = keysCount.toString()
            // The listener captures this emission's settings and count, e.g. 14 shown sends 13,
            // and is replaced on the next emission.
            keysCountMinusImageView.setOnClickListener { settingsViewModel.setKeysCount(settings, keysCount - 1) }
            keysCountPlusImageView.setOnClickListener { settingsViewModel.setKeysCount(settings, keysCount + 1) }

            val enabled = settings.keyboardSettings.subtitlesState.enabled
            enabledKey.setMenuButtonStyle(enabled)
            disabledKey.setMenuButtonStyle(!enabled)
            // The two buttons work as a pair: the active one is styled by
            // setMenuButtonStyle(true), and each sends its fixed value even when it is already
            // active.
            enabledKey.setOnClickListener { settingsViewModel.setSubtitlesState(settings, true) }
            disabledKey.setOnClickListener { settingsViewModel.setSubtitlesState(settings, false) }

            changeLanguage.text = languageName(settings.languageCode)
            changeLanguage.setOnClickListener { showLanguages(settings) }
        }
    }

    /**
     * which is the index of the tapped item, and the names are built from LANGUAGES in order, so
     * LANGUAGES[which] is the matching code. The settings sent are those shown when the button was
     * tapped.
     */
    private fun showLanguages(settings: SettingsData) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.piano_language)
            .setItems(LANGUAGES.map { languageName(it) }.toTypedArray()) { _, which ->
                settingsViewModel.setLanguageCode(settings, LANGUAGES[which])
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be freed; binding must not be read after this.
        _binding = null
    }
}
