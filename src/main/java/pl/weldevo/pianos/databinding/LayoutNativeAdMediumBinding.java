/*
 * Binds layout_native_ad_medium, whose root is a Google Mobile Ads NativeAdView holding a label, a
 * call-to-action button, a MediaView and a headline. inflate loads the layout and passes its root
 * to bind. bind finds the four children by id in a fixed order and builds the instance through the
 * private constructor. The first absent child stops bind with a NullPointerException naming its
 * resource id.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import pl.weldevo.pianos.R;

public final class LayoutNativeAdMediumBinding implements ViewBinding {
  /**
   * Typed as NativeAdView, so getRoot returns the ad container class directly, with no cast needed
   * by callers.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adInfo;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final MediaView mvContent;

  @NonNull
  public final TextView tvHeadline;

  private LayoutNativeAdMediumBinding(@NonNull NativeAdView rootView, @NonNull TextView adInfo,
      @NonNull Button btnCta, @NonNull MediaView mvContent, @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.adInfo = adInfo;
    this.btnCta = btnCta;
    this.mvContent = mvContent;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is sized for parent but added only by the explicit step
    // below. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_native_ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdMediumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adInfo, btn_cta, mv_content, tv_headline. If both btn_cta and
    // tv_headline are missing, only btn_cta is reported, because the break happens there.
    missingId: {
      id = R.id.adInfo;
      TextView adInfo = ViewBindings.findChildViewById(rootView, id);
      if (adInfo == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.mv_content;
      MediaView mvContent = ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NativeAdView.
      return new LayoutNativeAdMediumBinding((NativeAdView) rootView, adInfo, btnCta, mvContent,
          tvHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
