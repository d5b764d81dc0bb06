/*
 * Sets PianoActivity's gameController field: injectMembers takes one GameController from the
 * provider per call and passes it to the static injectGameController, which assigns the field.
 */
package pl.weldevo.pianos;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.weldevo.pianos.game.GameController;

public final class PianoActivity_MembersInjector implements MembersInjector<PianoActivity> {
  private final Provider<GameController> gameControllerProvider;

  public PianoActivity_MembersInjector(Provider<GameController> gameControllerProvider) {
    this.gameControllerProvider = gameControllerProvider;
  }

  public static MembersInjector<PianoActivity> create(
      Provider<GameController> gameControllerProvider) {
    return new PianoActivity_MembersInjector(gameControllerProvider);
  }

  @Override
  public void injectMembers(PianoActivity instance) {
    injectGameController(instance, gameControllerProvider.get());
  }

  public static void injectGameController(PianoActivity instance, GameController gameController) {
    // Plain field assignment, so gameController must stay visible to this package and must not be
    // final.
    instance.gameController = gameController;
  }
}
