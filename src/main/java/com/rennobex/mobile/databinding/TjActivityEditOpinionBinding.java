/*
 * Holds typed references to the seventeen required views of the tj_activity_edit_opinion layout:
 * five editable fields, one RecyclerView, seven text views and four plain views. inflate builds
 * the tree and passes its root to bind. bind looks each view up by id in alphabetical order of id
 * name and constructs the instance only if every one is found. The first missing id ends the
 * search and is reported in a NullPointerException. The class only stores references; it sets no
 * text, listeners or adapters.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityEditOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound to et_car_name, a separate id from et_card_name below even though the names differ by
   * one letter; both must be present.
   */
  @NonNull
  public final AppCompatEditText etCarName;

  @NonNull
  public final AppCompatEditText etCardName;

  @NonNull
  public final AppCompatEditText etDetailedContext;

  @NonNull
  public final AppCompatEditText etPhoneName;

  @NonNull
  public final AppCompatEditText etUserName;

  /**
   * Bound with neither adapter nor layout manager; the RecyclerView shows no items until the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final AppCompatTextView tvCar;

  @NonNull
  public final AppCompatTextView tvCard;

  @NonNull
  public final AppCompatTextView tvComplaintName;

  @NonNull
  public final AppCompatTextView tvComplaintType;

  @NonNull
  public final AppCompatTextView tvDetailed;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvUser;

  /**
   * The four View fields are typed as plain View, so any widget carrying their ids is accepted.
   */
  @NonNull
  public final View viewCard;

  @NonNull
  public final View viewComplaint;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewUser;

  /**
   * Private; only bind calls it, passing views in the same order they were looked up.
   */
  private TjActivityEditOpinionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etCarName, @NonNull AppCompatEditText etCardName,
      @NonNull AppCompatEditText etDetailedContext, @NonNull AppCompatEditText etPhoneName,
      @NonNull AppCompatEditText etUserName, @NonNull RecyclerView rvPicture,
      @NonNull AppCompatTextView tvCar, @NonNull AppCompatTextView tvCard,
      @NonNull AppCompatTextView tvComplaintName, @NonNull AppCompatTextView tvComplaintType,
      @NonNull AppCompatTextView tvDetailed, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvUser, @NonNull View viewCard, @NonNull View viewComplaint,
      @NonNull View viewPhone, @NonNull View viewUser) {
    this.rootView = rootView;
    this.etCarName = etCarName;
    this.etCardName = etCardName;
    this.etDetailedContext = etDetailedContext;
    this.etPhoneName = etPhoneName;
    this.etUserName = etUserName;
    this.rvPicture = rvPicture;
    this.tvCar = tvCar;
    this.tvCard = tvCard;
    this.tvComplaintName = tvComplaintName;
    this.tvComplaintType = tvComplaintType;
    this.tvDetailed = tvDetailed;
    this.tvPhone = tvPhone;
    this.tvUser = tvUser;
    this.viewCard = viewCard;
    this.viewComplaint = viewComplaint;
    this.viewPhone = viewPhone;
    this.viewUser = viewUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityEditOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root element's layout_ attributes produce no layout parameters
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityEditOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.tj_activity_edit_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityEditOpinionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // With seventeen lookups, a layout missing both tv_card and view_user reports only tv_card,
    // since the search stops at the first failure and tv_card comes earlier alphabetically.
    missingId: {
      id = R.id.et_car_name;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // the assignment casts the result, so a view of the wrong class throws ClassCastException.
      AppCompatEditText etCarName = ViewBindings.findChildViewById(rootView, id);
      if (etCarName == null) {
        break missingId;
      }

      id = R.id.et_card_name;
      AppCompatEditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.et_detailed_context;
      AppCompatEditText etDetailedContext = ViewBindings.findChildViewById(rootView, id);
      if (etDetailedContext == null) {
        break missingId;
      }

      id = R.id.et_phone_name;
      AppCompatEditText etPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneName == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AppCompatEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tv_car;
      AppCompatTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_card;
      AppCompatTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_complaint_name;
      AppCompatTextView tvComplaintName = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintName == null) {
        break missingId;
      }

      id = R.id.tv_complaint_type;
      AppCompatTextView tvComplaintType = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintType == null) {
        break missingId;
      }

      id = R.id.tv_detailed;
      AppCompatTextView tvDetailed = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailed == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view_card;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.view_complaint;
      View viewComplaint = ViewBindings.findChildViewById(rootView, id);
      if (viewComplaint == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.view_user;
      View viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the root cast fails with ClassCastException
      // if the top element is not a LinearLayoutCompat.
      return new TjActivityEditOpinionBinding((LinearLayoutCompat) rootView, etCarName, etCardName,
          etDetailedContext, etPhoneName, etUserName, rvPicture, tvCar, tvCard, tvComplaintName,
          tvComplaintType, tvDetailed, tvPhone, tvUser, viewCard, viewComplaint, viewPhone,
          viewUser);
    }
    // id still holds the failed lookup; getResourceName turns it into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
