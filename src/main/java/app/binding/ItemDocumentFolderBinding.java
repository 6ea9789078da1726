/*
 * Wraps the item_document_folder layout as typed fields: checker, folderMore and icon images plus
 * name, size and time texts. inflate creates the view tree and hands its root to bind, which
 * resolves the six children by id. Only when all six are found does bind call the private
 * constructor, so a binding never has a missing field. The first absent child, in the order
 * checker, folder_more, icon, name, size, time, is reported through a NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

public final class ItemDocumentFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checker;

  @NonNull
  public final ImageView folderMore;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  private ItemDocumentFolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checker,
      @NonNull ImageView folderMore, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView size, @NonNull TextView time) {
    this.rootView = rootView;
    this.checker = checker;
    this.folderMore = folderMore;
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params come from the parent.
    // The explicit addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.item_document_folder, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentFolderBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Leaving this labeled block early skips the constructor and reaches the error path, where id
    // still names the failed lookup.
    missingId: {
      id = R.id.checker;
      ImageView checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      // This lookup runs between checker and icon. So if folder_more and icon are both missing,
      // the message names folder_more, because its check breaks out first.
      id = R.id.folder_more;
      ImageView folderMore = ViewBindings.findChildViewById(rootView, id);
      if (folderMore == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout root; anything else throws
      // ClassCastException.
      return new ItemDocumentFolderBinding((ConstraintLayout) rootView, checker, folderMore, icon,
          name, size, time);
    }
    // For example, if every view through size is found and time is absent, id equals R.id.time and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
