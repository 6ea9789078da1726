/*
 * Binds one item_image_recog_general_result row: five text children, a ProgressBar and the root,
 * each exposed as a final typed field. inflate builds the tree from the layout and hands its root
 * to bind, and bind can also be called alone on an existing tree. bind validates all six children
 * in a fixed order before it constructs anything, so a returned instance is always complete. A
 * failed lookup ends in a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds item_image_recog_general_result, one row of an image recognition result.
 */
public final class ItemImageRecogGeneralResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final TextView name;

  /**
   * The only child here that is not a TextView. A TextView carrying the stage id would fail the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final ProgressBar stage;

  @NonNull
  public final TextView value;

  private ItemImageRecogGeneralResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull TextView headerName, @NonNull TextView headerValue,
      @NonNull TextView name, @NonNull ProgressBar stage, @NonNull TextView value) {
    this.rootView = rootView;
    this.desc = desc;
    this.headerName = headerName;
    this.headerValue = headerValue;
    this.name = name;
    this.stage = stage;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageRecogGeneralResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageRecogGeneralResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_recog_general_result, parent, false);
    // Passing attachToParent true with a null parent fails with NullPointerException here, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageRecogGeneralResultBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Six lookups in the order desc, header_name, header_value, name, stage, value. The first null
    // ends the block, so later children are not looked up at all.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.header_value;
      TextView headerValue = ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.stage;
      ProgressBar stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemImageRecogGeneralResultBinding((ConstraintLayout) rootView, desc, headerName,
          headerValue, name, stage, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so nothing at compile time prompts callers to handle a
    // layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
