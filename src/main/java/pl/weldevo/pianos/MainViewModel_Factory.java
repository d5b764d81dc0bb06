/*
 * Builds MainViewModel objects from six providers: create or the constructor stores them, get asks
 * each provider for a value and forwards all six, in constructor order, to newInstance, which
 * calls the MainViewModel constructor. Every get call queries every provider again, so whether two
 * view models share a SoundsManager or GameController depends on how those providers are scoped,
 * not on this class.
 */
package pl.weldevo.pianos;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.weldevo.pianos.game.GameController;
import pl.weldevo.pianos.player.MidiPlayer;
import pl.weldevo.pianos.player.SoundsManager;
import pl.weldevo.pianos.recorder.MidiRecorder;
import pl.weldevo.pianos.room.settings.SettingsDao;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SoundsManager> soundsManagerProvider;

  private final Provider<MidiPlayer> midiPlayerProvider;

  private final Provider<MidiRecorder> recorderProvider;

  private final Provider<GameController> gameControllerProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs, so a dependency that fails to
   * build fails at get time.
   */
  public MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SoundsManager> soundsManagerProvider, Provider<MidiPlayer> midiPlayerProvider,
      Provider<MidiRecorder> recorderProvider, Provider<GameController> gameControllerProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.soundsManagerProvider = soundsManagerProvider;
    this.midiPlayerProvider = midiPlayerProvider;
    this.recorderProvider = recorderProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public MainViewModel get() {
    // Argument order must match newInstance's parameters; Java evaluates them left to right, so
    // the providers are queried in this order.
    return newInstance(applicationProvider.get(), soundsManagerProvider.get(), midiPlayerProvider.get(), recorderProvider.get(), gameControllerProvider.get(), settingsDaoProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SoundsManager> soundsManagerProvider, Provider<MidiPlayer> midiPlayerProvider,
      Provider<MidiRecorder> recorderProvider, Provider<GameController> gameControllerProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    return new MainViewModel_Factory(applicationProvider, soundsManagerProvider, midiPlayerProvider, recorderProvider, gameControllerProvider, settingsDaoProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build a MainViewModel without any
   * providers.
   */
  public static MainViewModel newInstance(Application application, SoundsManager soundsManager,
      MidiPlayer midiPlayer, MidiRecorder recorder, GameController gameController,
      SettingsDao settingsDao) {
    return new MainViewModel(application, soundsManager, midiPlayer, recorder, gameController, settingsDao);
  }
}
