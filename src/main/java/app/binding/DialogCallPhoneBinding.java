/*
 * Gives typed access to the three required views of the contact dialog: call, close and phone.
 * Both inflate overloads inflate the layout detached, add it to the parent if asked, and end in
 * bind. bind either builds the binding or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds dialog_call_phone, the contact dialog.
 */
public final class DialogCallPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView call;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView phone;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of the public fields is ever null.
   */
  private DialogCallPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView call,
      @NonNull ImageView close, @NonNull TextView phone) {
    this.rootView = rootView;
    this.call = call;
    this.close = close;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call_phone, parent, false);
    // The layout was inflated detached, so root is the dialog's own LinearLayout. Adding it here
    // keeps bind working on that root rather than on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallPhoneBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // The checks run call, close, phone in turn. If close and phone are both absent, only close
      // is named in the exception.
      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.close;
      // The generic result is cast to ImageView, so a close view of another class fails here with
      // ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new DialogCallPhoneBinding((LinearLayout) rootView, call, close, phone);
    }
    // Only reached through a break, with id holding the failed lookup. The name comes back in
    // package:id/entry form, ending in id/call when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
