/*
 * Injection entry point for SetApplication, implemented by the root component SingletonC.
 */
package pl.weldevo.pianos;

public interface SetApplication_GeneratedInjector {
  void injectSetApplication(SetApplication setApplication);
}
