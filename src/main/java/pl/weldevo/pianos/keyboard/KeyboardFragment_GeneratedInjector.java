/*
 * Declares the hook that injects dependencies into a KeyboardFragment.
 */
package pl.weldevo.pianos.keyboard;

public interface KeyboardFragment_GeneratedInjector {
  void injectKeyboardFragment(KeyboardFragment keyboardFragment);
}
