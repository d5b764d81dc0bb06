/*
 * Injection hook a Hilt component implements to fill PlaylistFragment's dependencies.
 */
package pl.weldevo.pianos.playlist;

public interface PlaylistFragment_GeneratedInjector {
  void injectPlaylistFragment(PlaylistFragment playlistFragment);
}
