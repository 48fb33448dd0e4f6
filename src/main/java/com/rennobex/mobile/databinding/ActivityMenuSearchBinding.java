/*
 * Binds the views of the activity_menu_search layout, whose root is a LinearLayoutCompat, into
 * final fields for eight children: an AbnormalView, a text view, an edit text, two image views,
 * two nested LinearLayoutCompat containers and a RecyclerView. Inflate builds the view tree and
 * passes it to bind, which resolves the ids one by one in a fixed order and constructs the object
 * only when none is missing. A missing id ends in a NullPointerException naming it, and the root
 * is cast only after the lookups.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;

public final class ActivityMenuSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AbnormalView abnormalViewSearch;

  @NonNull
  public final AppCompatTextView btnCancelMenuSearch;

  @NonNull
  public final AppCompatEditText editMenuSearch;

  @NonNull
  public final AppCompatImageView ivCloseSearchInput;

  @NonNull
  public final AppCompatImageView ivMenuSearchBack;

  @NonNull
  public final LinearLayoutCompat llActionBarSearch;

  /**
   * Like every field, this container is found by id from the root, not reached through
   * llActionBarSearch, so nesting in the layout does not change how bind finds it.
   */
  @NonNull
  public final LinearLayoutCompat llMenuSearchEdit;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Private, so bind is the only way to get an instance and the views arrive already checked.
   */
  private ActivityMenuSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AbnormalView abnormalViewSearch,
      @NonNull AppCompatTextView btnCancelMenuSearch, @NonNull AppCompatEditText editMenuSearch,
      @NonNull AppCompatImageView ivCloseSearchInput,
      @NonNull AppCompatImageView ivMenuSearchBack,
      @NonNull LinearLayoutCompat llActionBarSearch,
      @NonNull LinearLayoutCompat llMenuSearchEdit, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.abnormalViewSearch = abnormalViewSearch;
    this.btnCancelMenuSearch = btnCancelMenuSearch;
    this.editMenuSearch = editMenuSearch;
    this.ivCloseSearchInput = ivCloseSearchInput;
    this.ivMenuSearchBack = ivMenuSearchBack;
    this.llActionBarSearch = llActionBarSearch;
    this.llMenuSearchEdit = llMenuSearchEdit;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching waits for the addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the view that was not found.
    // Example: with rv_search absent, seven lookups succeed, the eighth returns null and the error
    // names rv_search.
    missingId: {
      id = R.id.abnormal_view_search;
      // The view with this id must be an AbnormalView or a subclass; a view of another class
      // throws ClassCastException on this assignment instead of taking the break.
      AbnormalView abnormalViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (abnormalViewSearch == null) {
        break missingId;
      }

      id = R.id.btn_cancel_menu_search;
      AppCompatTextView btnCancelMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelMenuSearch == null) {
        break missingId;
      }

      id = R.id.edit_menu_search;
      AppCompatEditText editMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (editMenuSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search_input;
      AppCompatImageView ivCloseSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearchInput == null) {
        break missingId;
      }

      id = R.id.iv_menu_search_back;
      AppCompatImageView ivMenuSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSearchBack == null) {
        break missingId;
      }

      id = R.id.ll_action_bar_search;
      LinearLayoutCompat llActionBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (llActionBarSearch == null) {
        break missingId;
      }

      id = R.id.ll_menu_search_edit;
      LinearLayoutCompat llMenuSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (llMenuSearchEdit == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // Casting the root last means a root of the wrong type is noticed only after all eight
      // children were found.
      return new ActivityMenuSearchBinding((LinearLayoutCompat) rootView, abnormalViewSearch,
          btnCancelMenuSearch, editMenuSearch, ivCloseSearchInput, ivMenuSearchBack,
          llActionBarSearch, llMenuSearchEdit, rvSearch);
    }
    // Only reached through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
