/*
 * Keeps typed references to the views of the tj_activity_feedback_detail layout, so callers can
 * reach them without repeated lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind called directly on a root the caller already has. bind
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * all ten lookups succeed, so every public field of a returned instance is non-null. The fields
 * are final, so a binding stays tied to the views found when it was created.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityFeedbackDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as its concrete LinearLayoutCompat type rather than the plain
   * View that the ViewBinding interface promises.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivProcessStatus;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvCardNum;

  @NonNull
  public final AppCompatTextView tvFeedbackContent;

  @NonNull
  public final AppCompatTextView tvIssueType;

  @NonNull
  public final AppCompatTextView tvPlateNumber;

  @NonNull
  public final AppCompatTextView tvReplyContent;

  @NonNull
  public final AppCompatTextView tvReplyTime;

  @NonNull
  public final AppCompatTextView tvReplyTitle;

  @NonNull
  public final AppCompatTextView tvSubmitTime;

  /**
   * Private so that bind, which has already null-checked every view, is the only way to create an
   * instance.
   */
  private TjActivityFeedbackDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivProcessStatus, @NonNull View line,
      @NonNull AppCompatTextView tvCardNum, @NonNull AppCompatTextView tvFeedbackContent,
      @NonNull AppCompatTextView tvIssueType, @NonNull AppCompatTextView tvPlateNumber,
      @NonNull AppCompatTextView tvReplyContent, @NonNull AppCompatTextView tvReplyTime,
      @NonNull AppCompatTextView tvReplyTitle, @NonNull AppCompatTextView tvSubmitTime) {
    this.rootView = rootView;
    this.ivProcessStatus = ivProcessStatus;
    this.line = line;
    this.tvCardNum = tvCardNum;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvIssueType = tvIssueType;
    this.tvPlateNumber = tvPlateNumber;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
    this.tvReplyTitle = tvReplyTitle;
    this.tvSubmitTime = tvSubmitTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TjActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout params; attachToRoot is
   * always false, so the inflater returns the layout's own root and not the parent. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static TjActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tj_activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and falls through to
    // the exception below with id still holding the id that failed.
    missingId: {
      id = R.id.iv_process_status;
      AppCompatImageView ivProcessStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Example: if iv_process_status and line are found but tv_card_num is not, the break here
      // leaves id at R.id.tv_card_num, the seven lookups after it never run, and the message ends
      // with that view's resource name.
      id = R.id.tv_card_num;
      AppCompatTextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_feedback_content;
      AppCompatTextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_issue_type;
      AppCompatTextView tvIssueType = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueType == null) {
        break missingId;
      }

      id = R.id.tv_plate_number;
      AppCompatTextView tvPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNumber == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      AppCompatTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      AppCompatTextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_title;
      AppCompatTextView tvReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      AppCompatTextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when all
      // ten children were found.
      return new TjActivityFeedbackDetailBinding((LinearLayoutCompat) rootView, ivProcessStatus,
          line, tvCardNum, tvFeedbackContent, tvIssueType, tvPlateNumber, tvReplyContent,
          tvReplyTime, tvReplyTitle, tvSubmitTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
