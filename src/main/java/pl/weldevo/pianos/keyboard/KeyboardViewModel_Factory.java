/*
 * Creates KeyboardViewModel objects from three providers: SoundsManager, MidiPlayer and
 * SettingsDao. Each get() resolves all three in that order and constructs a fresh view model, so
 * the factory holds no view model state. create wraps the providers, while newInstance builds
 * directly from dependencies that are already resolved.
 */
package pl.weldevo.pianos.keyboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.weldevo.pianos.player.MidiPlayer;
import pl.weldevo.pianos.player.SoundsManager;
import pl.weldevo.pianos.room.settings.SettingsDao;

public final class KeyboardViewModel_Factory implements Factory<KeyboardViewModel> {
  private final Provider<SoundsManager> soundsManagerProvider;

  private final Provider<MidiPlayer> midiPlayerProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  public KeyboardViewModel_Factory(Provider<SoundsManager> soundsManagerProvider,
      Provider<MidiPlayer> midiPlayerProvider, Provider<SettingsDao> settingsDaoProvider) {
    this.soundsManagerProvider = soundsManagerProvider;
    this.midiPlayerProvider = midiPlayerProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public KeyboardViewModel get() {
    // Each call returns a new KeyboardViewModel. Whether the sound manager, player or settings DAO
    // is shared between view models depends only on how their providers are scoped.
    return newInstance(soundsManagerProvider.get(), midiPlayerProvider.get(), settingsDaoProvider.get());
  }

  public static KeyboardViewModel_Factory create(Provider<SoundsManager> soundsManagerProvider,
      Provider<MidiPlayer> midiPlayerProvider, Provider<SettingsDao> settingsDaoProvider) {
    return new KeyboardViewModel_Factory(soundsManagerProvider, midiPlayerProvider, settingsDaoProvider);
  }

  public static KeyboardViewModel newInstance(SoundsManager soundsManager, MidiPlayer midiPlayer,
      SettingsDao settingsDao) {
    return new KeyboardViewModel(soundsManager, midiPlayer, settingsDao);
  }
}
