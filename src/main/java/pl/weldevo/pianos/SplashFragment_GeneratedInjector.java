/*
 * Injection entry point for SplashFragment, implemented by the fragment component FragmentC.
 */
package pl.weldevo.pianos;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
