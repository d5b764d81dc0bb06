/*
 * Injection hook a Hilt component implements to fill SettingsFragment's dependencies.
 */
package pl.weldevo.pianos.menu;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
