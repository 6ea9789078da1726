/*
 * Gives typed access to the sign-in dialog's consent checkbox, close button, login text, and
 * privacy and user agreement texts. Each inflate overload inflates the layout without attaching
 * it, adds it to the parent when asked, and calls bind. bind must find all five ids below the
 * root, or it throws naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds dialog_login, the sign-in dialog.
 */
public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A real CheckBox, so its checked state can be read with isChecked. A view with this id of any
   * other class is rejected by the cast in bind.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView userAgreement;

  /**
   * Reached only from bind, with five non-null views. privacy and userAgreement are both
   * TextViews, so only their argument order in bind keeps them apart.
   */
  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView close, @NonNull TextView login, @NonNull TextView privacy,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.close = close;
    this.login = login;
    this.privacy = privacy;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // Adding the view after inflating it detached means bind sees the layout's root. Inflating
    // with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // Lookups go checkbox, close, login, privacy, user_agreement, and the first null stops the
      // rest. With login and privacy both missing, only login is reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new DialogLoginBinding((LinearLayout) rootView, checkbox, close, login, privacy,
          userAgreement);
    }
    // Builds the message suffix from the id that failed. For example, the name ends in
    // id/user_agreement when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
