/*
 * Injection hook a Hilt component implements to fill AboutFragment's dependencies.
 */
package pl.weldevo.pianos.menu;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
