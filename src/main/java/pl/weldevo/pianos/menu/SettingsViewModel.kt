/*
 * Exposes stored settings as LiveData and saves changes through the DAO. Each setter copies the
 * SettingsData snapshot it is given, replacing only its own field. It passes the copy to update
 * inside a coroutine launched in viewModelScope on Dispatchers.Default. All other values come from
 * the snapshot passed in.
 */
package pl.weldevo.pianos.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.weldevo.pianos.room.settings.SettingsDao
import pl.weldevo.pianos.room.settings.SettingsData

@HiltViewModel
class SettingsViewModel @Inject constructor(private val settingsDao: SettingsDao) :
    ViewModel() {

    companion object {
        /**
         * Inclusive bounds that setKeysCount checks before writing anything.
         */
        const val MIN_WHITE_PIANO_KEYS_COUNT = 10
        const val MAX_WHITE_PIANO_KEYS_COUNT = 24
    }

    /**
     * Being a getter, every access calls settingsNonNull() again instead of keeping one LiveData.
     */
    val settings: LiveData<SettingsData> get() = settingsDao.settingsNonNull()

    fun setKeysCount(settingsData: SettingsData, keysCount: Int) {
        // Values outside the range are dropped without a write: 9 or 25 does nothing, while 10 and
        // 24 are saved.
        if (MIN_WHITE_PIANO_KEYS_COUNT <= keysCount && keysCount <= MAX_WHITE_PIANO_KEYS_COUNT) {
            viewModelScope.launch(Dispatchers.Default) {
                settingsDao.update(
                    settingsData.copy(
                        keyboardSettings = settingsData.keyboardSettings
                            .copy(keysCount = keysCount)
                    )
                )
            }
        }
    }

    fun setLanguageCode(settingsData: SettingsData, code: String) {
        viewModelScope.launch(Dispatchers.Default) {
            settingsDao.update(settingsData.copy(languageCode = code))
        }
    }

    fun setSubtitlesState(settingsData: SettingsData, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val keyboardSettings = settingsData.keyboardSettings
            // The nested copies replace only the enabled flag, keeping every other subtitle and
            // keyboard value from the snapshot.
            val subtitlesState = keyboardSettings.subtitlesState.copy(enabled = enabled)
            settingsDao.update(
                settingsData.copy(
                    keyboardSettings = keyboardSettings
                        .copy(subtitlesState = subtitlesState)
                )
            )
        }
    }
}
