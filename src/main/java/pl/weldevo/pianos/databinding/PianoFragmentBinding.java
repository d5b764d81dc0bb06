/*
 * Wraps the view tree inflated from the piano_fragment layout, holding typed references to its
 * twenty-six required child views plus the ConstraintLayout root. A caller either uses inflate,
 * which inflates the layout and passes the new root to bind, or calls bind directly on a tree it
 * already has. bind looks up every required child by id and then either builds the object through
 * the private constructor or throws. An instance therefore exists only when all of those views
 * were found. After that the references are final, and getRoot returns the same root every time.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the root
 * through getRoot. The constructor is private and bind is its only caller, so every instance has
 * passed the lookups.
 */
public final class PianoFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with the narrower
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child views are public final fields, each set once in the constructor. bind passes the
   * constructor only lookups that were non-null, so none of these fields is null on a constructed
   * instance.
   */
  @NonNull
  public final ImageView adButton;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final AppCompatImageView bar1;

  @NonNull
  public final AppCompatImageView bar2;

  @NonNull
  public final AppCompatImageView bar3;

  @NonNull
  public final ImageView controllersBg;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final AppCompatImageView goldSeparator;

  /**
   * keyboardFragment and miniPianoFragment are FragmentContainerView hosts. The binding holds the
   * containers themselves, not the fragments placed in them.
   */
  @NonNull
  public final FragmentContainerView keyboardFragment;

  @NonNull
  public final SwitchCompat learnSwitch;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final AppCompatTextView likesCountTextView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final FragmentContainerView miniPianoFragment;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final AppCompatImageView redSeparator;

  @NonNull
  public final ImageView shopButton;

  @NonNull
  public final AppCompatTextView songTitleTextView;

  @NonNull
  public final ImageView songsButton;

  @NonNull
  public final ImageView speedButton;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final AppCompatTextView timeElapsedTextView;

  @NonNull
  public final AppCompatTextView totalCountTextView;

  @NonNull
  public final AppCompatTextView totalTimeTextView;

  /**
   * Stores each reference as given, without checks. Several parameters share a type, so a swapped
   * pair of arguments in bind would still compile; the argument order there is what keeps each
   * field on the right view.
   */
  private PianoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adButton,
      @NonNull ImageView addButton, @NonNull AppCompatImageView bar1, @NonNull AppCompatImageView bar2,
      @NonNull AppCompatImageView bar3, @NonNull ImageView controllersBg,
      @NonNull ImageView fullScreenButton, @NonNull AppCompatImageView goldSeparator,
      @NonNull FragmentContainerView keyboardFragment, @NonNull SwitchCompat learnSwitch,
      @NonNull ImageView likeButton, @NonNull AppCompatTextView likesCountTextView,
      @NonNull AppCompatImageView logo, @NonNull ImageView menuButton,
      @NonNull FragmentContainerView miniPianoFragment, @NonNull ImageView playPauseButton,
      @NonNull ImageView recordButton, @NonNull AppCompatImageView redSeparator,
      @NonNull ImageView shopButton, @NonNull AppCompatTextView songTitleTextView,
      @NonNull ImageView songsButton, @NonNull ImageView speedButton, @NonNull ImageView stopButton,
      @NonNull AppCompatTextView timeElapsedTextView, @NonNull AppCompatTextView totalCountTextView,
      @NonNull AppCompatTextView totalTimeTextView) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.addButton = addButton;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.controllersBg = controllersBg;
    this.fullScreenButton = fullScreenButton;
    this.goldSeparator = goldSeparator;
    this.keyboardFragment = keyboardFragment;
    this.learnSwitch = learnSwitch;
    this.likeButton = likeButton;
    this.likesCountTextView = likesCountTextView;
    this.logo = logo;
    this.menuButton = menuButton;
    this.miniPianoFragment = miniPianoFragment;
    this.playPauseButton = playPauseButton;
    this.recordButton = recordButton;
    this.redSeparator = redSeparator;
    this.shopButton = shopButton;
    this.songTitleTextView = songTitleTextView;
    this.songsButton = songsButton;
    this.speedButton = speedButton;
    this.stopButton = stopButton;
    this.timeElapsedTextView = timeElapsedTextView;
    this.totalCountTextView = totalCountTextView;
    this.totalTimeTextView = totalTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to resolve against.
   */
  @NonNull
  public static PianoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it can produce layout params for the root. With
    // attachToRoot false, inflate returns the inflated root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.piano_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing view is reported when the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first one that is absent, so the error
   * names only that view even when several are missing. For example, if both bar2 and logo are
   * absent, id still holds R.id.bar2 when the block is left.
   */
  @NonNull
  public static PianoFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names exactly the view that
      // failed.
      id = R.id.adButton;
      // findChildViewById searches the views below rootView and returns null when no view there
      // carries the id.
      ImageView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.bar1;
      AppCompatImageView bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      AppCompatImageView bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      AppCompatImageView bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.controllersBg;
      ImageView controllersBg = ViewBindings.findChildViewById(rootView, id);
      if (controllersBg == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.goldSeparator;
      AppCompatImageView goldSeparator = ViewBindings.findChildViewById(rootView, id);
      if (goldSeparator == null) {
        break missingId;
      }

      id = R.id.keyboardFragment;
      FragmentContainerView keyboardFragment = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFragment == null) {
        break missingId;
      }

      id = R.id.learnSwitch;
      SwitchCompat learnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (learnSwitch == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likesCountTextView;
      AppCompatTextView likesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesCountTextView == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.miniPianoFragment;
      FragmentContainerView miniPianoFragment = ViewBindings.findChildViewById(rootView, id);
      if (miniPianoFragment == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.redSeparator;
      AppCompatImageView redSeparator = ViewBindings.findChildViewById(rootView, id);
      if (redSeparator == null) {
        break missingId;
      }

      id = R.id.shopButton;
      ImageView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.songTitleTextView;
      AppCompatTextView songTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (songTitleTextView == null) {
        break missingId;
      }

      id = R.id.songsButton;
      ImageView songsButton = ViewBindings.findChildViewById(rootView, id);
      if (songsButton == null) {
        break missingId;
      }

      id = R.id.speedButton;
      ImageView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.timeElapsedTextView;
      AppCompatTextView timeElapsedTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsedTextView == null) {
        break missingId;
      }

      id = R.id.totalCountTextView;
      AppCompatTextView totalCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTextView == null) {
        break missingId;
      }

      id = R.id.totalTimeTextView;
      AppCompatTextView totalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A tree with a different root
      // type fails here with ClassCastException, after all the lookups have passed.
      return new PianoFragmentBinding((ConstraintLayout) rootView, adButton, addButton, bar1, bar2,
          bar3, controllersBg, fullScreenButton, goldSeparator, keyboardFragment, learnSwitch,
          likeButton, likesCountTextView, logo, menuButton, miniPianoFragment, playPauseButton,
          recordButton, redSeparator, shopButton, songTitleTextView, songsButton, speedButton,
          stopButton, timeElapsedTextView, totalCountTextView, totalTimeTextView);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, so the message shows
    // a readable entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. A layout that
    // lacks a view fails at bind time instead of when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
