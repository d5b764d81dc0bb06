/*
 * Builds GameController instances from three providers: a MidiRecorder, a MidiPlayer and an
 * OldRepositoryModule. Each get() pulls the dependencies from the providers in recorder, player,
 * repository order and passes them straight to the GameController constructor. The static
 * newInstance lets code that already holds the dependencies build one without providers.
 */
package pl.weldevo.pianos.game;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.weldevo.pianos.player.MidiPlayer;
import pl.weldevo.pianos.recorder.MidiRecorder;
import pl.weldevo.pianos.repository.OldRepositoryModule;

public final class GameController_Factory implements Factory<GameController> {
  private final Provider<MidiRecorder> recorderProvider;

  private final Provider<MidiPlayer> midiPlayerProvider;

  private final Provider<OldRepositoryModule> oldRepositoryModuleProvider;

  public GameController_Factory(Provider<MidiRecorder> recorderProvider,
      Provider<MidiPlayer> midiPlayerProvider,
      Provider<OldRepositoryModule> oldRepositoryModuleProvider) {
    this.recorderProvider = recorderProvider;
    this.midiPlayerProvider = midiPlayerProvider;
    this.oldRepositoryModuleProvider = oldRepositoryModuleProvider;
  }

  @Override
  public GameController get() {
    // Nothing is cached here: two get() calls yield two GameController objects. The recorder,
    // player or repository inside them may still be shared if their providers are scoped.
    return newInstance(recorderProvider.get(), midiPlayerProvider.get(), oldRepositoryModuleProvider.get());
  }

  public static GameController_Factory create(Provider<MidiRecorder> recorderProvider,
      Provider<MidiPlayer> midiPlayerProvider,
      Provider<OldRepositoryModule> oldRepositoryModuleProvider) {
    return new GameController_Factory(recorderProvider, midiPlayerProvider, oldRepositoryModuleProvider);
  }

  /**
   * Just forwards to the constructor in the same argument order. It adds no null checks, unlike
   * the module-based provide methods.
   */
  public static GameController newInstance(MidiRecorder recorder, MidiPlayer midiPlayer,
      OldRepositoryModule oldRepositoryModule) {
    return new GameController(recorder, midiPlayer, oldRepositoryModule);
  }
}
