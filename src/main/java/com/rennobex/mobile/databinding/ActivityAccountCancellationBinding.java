/*
 * Binds the account-cancellation layout, holding its toolbar and two text views. inflate builds
 * the tree from R.layout.activity_account_cancellation and passes the root to bind, which finds
 * the three children in order and fails fast on the first one absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/** ActivityAccountCancellationBinding.java **/
public final class ActivityAccountCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView tvLogoffMobile;

  private ActivityAccountCancellationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView btnNext,
      @NonNull AppCompatTextView tvLogoffMobile) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.btnNext = btnNext;
    this.tvLogoffMobile = tvLogoffMobile;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so that the layout root, not the parent, is returned; when
    // asked, the root is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id still set to that lookup's id, so the error below names
    // the first missing view; the three are checked as action_toolbar, btn_next, tv_logoff_mobile.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_logoff_mobile;
      AppCompatTextView tvLogoffMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffMobile == null) {
        break missingId;
      }

      // Reached only when all three views are found; the cast requires the root to be a
      // LinearLayoutCompat.
      return new ActivityAccountCancellationBinding((LinearLayoutCompat) rootView, actionToolbar,
          btnNext, tvLogoffMobile);
    }
    // Turns the failed numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
