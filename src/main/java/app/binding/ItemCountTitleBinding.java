/*
 * Gives typed access to a section title row: a LinearLayout root and its title text. The inflate
 * overloads feed bind, which throws naming title when it is absent and otherwise builds the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds item_count_title, a section title of the count types list.
 */
public final class ItemCountTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only instances come from bind, which passes a title already checked against
   * null.
   */
  private ItemCountTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's layout_* attributes are dropped. Passing the containing list as
    // parent with false keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_count_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountTitleBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // The single lookup. A view with this id that is not a TextView fails the generic cast with
      // ClassCastException instead of producing the missing-view message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new ItemCountTitleBinding((LinearLayout) rootView, title);
    }
    // Only a missing title reaches here, so the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
