/*
 * Binds dialog_help_view, whose LinearLayoutCompat root contains four included sub-layouts, a
 * RadioGroup with four RadioButtons, and a TextView. For each included sub-layout, bind finds that
 * sub-layout's root view and passes it to its own binding class, so those fields hold nested
 * holders rather than raw views. Lookups run in a fixed order and stop at the first missing id,
 * which then appears by name in a NullPointerException.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogHelpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested holder, so the audio sub-layout's views are reached through this object's fields, not
   * through this class.
   */
  @NonNull
  public final LayoutAudioHelpBinding layoutAudio;

  @NonNull
  public final LayoutBleHelpBinding layoutBle;

  @NonNull
  public final LayoutNfcHelpBinding layoutNfc;

  @NonNull
  public final LayoutUsbHelpBinding layoutUsb;

  /**
   * The four radio buttons below are separate fields and are not reached through radioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAudio;

  @NonNull
  public final RadioButton rbBle;

  @NonNull
  public final RadioButton rbNfc;

  @NonNull
  public final RadioButton rbUsb;

  @NonNull
  public final TextView tvType;

  private DialogHelpViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutAudioHelpBinding layoutAudio, @NonNull LayoutBleHelpBinding layoutBle,
      @NonNull LayoutNfcHelpBinding layoutNfc, @NonNull LayoutUsbHelpBinding layoutUsb,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAudio, @NonNull RadioButton rbBle,
      @NonNull RadioButton rbNfc, @NonNull RadioButton rbUsb, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.layoutAudio = layoutAudio;
    this.layoutBle = layoutBle;
    this.layoutNfc = layoutNfc;
    this.layoutUsb = layoutUsb;
    this.radioGroup = radioGroup;
    this.rbAudio = rbAudio;
    this.rbBle = rbBle;
    this.rbNfc = rbNfc;
    this.rbUsb = rbUsb;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_audio;
      // Only the included root is found here, and its inner views are resolved by the nested bind
      // on the next step.
      View layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }
      // Any exception from LayoutAudioHelpBinding.bind comes out of this line, before layout_ble
      // or any later id is checked.
      LayoutAudioHelpBinding binding_layoutAudio = LayoutAudioHelpBinding.bind(layoutAudio);

      id = R.id.layout_ble;
      View layoutBle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBle == null) {
        break missingId;
      }
      LayoutBleHelpBinding binding_layoutBle = LayoutBleHelpBinding.bind(layoutBle);

      id = R.id.layout_nfc;
      View layoutNfc = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfc == null) {
        break missingId;
      }
      LayoutNfcHelpBinding binding_layoutNfc = LayoutNfcHelpBinding.bind(layoutNfc);

      id = R.id.layout_usb;
      View layoutUsb = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsb == null) {
        break missingId;
      }
      LayoutUsbHelpBinding binding_layoutUsb = LayoutUsbHelpBinding.bind(layoutUsb);

      // The radio buttons are looked up from rootView, not from radioGroup, so they are found
      // wherever they sit below the root.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbAudio;
      RadioButton rbAudio = ViewBindings.findChildViewById(rootView, id);
      if (rbAudio == null) {
        break missingId;
      }

      id = R.id.rbBle;
      RadioButton rbBle = ViewBindings.findChildViewById(rootView, id);
      if (rbBle == null) {
        break missingId;
      }

      id = R.id.rbNfc;
      RadioButton rbNfc = ViewBindings.findChildViewById(rootView, id);
      if (rbNfc == null) {
        break missingId;
      }

      id = R.id.rbUsb;
      RadioButton rbUsb = ViewBindings.findChildViewById(rootView, id);
      if (rbUsb == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The nested holders are passed in place of the raw included views, so callers never see the
      // raw views layoutAudio through layoutUsb.
      return new DialogHelpViewBinding((LinearLayoutCompat) rootView, binding_layoutAudio,
          binding_layoutBle, binding_layoutNfc, binding_layoutUsb, radioGroup, rbAudio, rbBle, rbNfc,
          rbUsb, tvType);
    }
    // The search order is layout_audio, layout_ble, layout_nfc, layout_usb, radioGroup, rbAudio,
    // rbBle, rbNfc, rbUsb, tvType, so the message reports the earliest missing one. For example,
    // if rbBle and tvType are both absent, it names rbBle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
