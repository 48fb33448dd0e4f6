/*
 * Binds the tj_activity_oto layout to three final, typed fields, an AbnormalView, an ImageView and
 * a WebViewEx, under a RelativeLayout root. inflate builds the layout and passes its root to bind,
 * and bind throws naming the first of the three ids it cannot find, so a returned binding holds
 * only non-null views.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;
import com.rennobex.mobile.widget.WebViewEx;

public final class TjActivityOtoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AbnormalView abnormalViewOto;

  @NonNull
  public final ImageView otoBack;

  @NonNull
  public final WebViewEx webO2o;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private TjActivityOtoBinding(@NonNull RelativeLayout rootView,
      @NonNull AbnormalView abnormalViewOto, @NonNull ImageView otoBack,
      @NonNull WebViewEx webO2o) {
    this.rootView = rootView;
    this.abnormalViewOto = abnormalViewOto;
    this.otoBack = otoBack;
    this.webO2o = webO2o;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityOtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so bind gets the layout root; a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static TjActivityOtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tj_activity_oto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityOtoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out here with id naming that view; later lookups do not run.
    missingId: {
      id = R.id.abnormal_view_oto;
      AbnormalView abnormalViewOto = ViewBindings.findChildViewById(rootView, id);
      if (abnormalViewOto == null) {
        break missingId;
      }

      id = R.id.oto_back;
      ImageView otoBack = ViewBindings.findChildViewById(rootView, id);
      if (otoBack == null) {
        break missingId;
      }

      id = R.id.web_o2o;
      WebViewEx webO2o = ViewBindings.findChildViewById(rootView, id);
      if (webO2o == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout.
      return new TjActivityOtoBinding((RelativeLayout) rootView, abnormalViewOto, otoBack, webO2o);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
