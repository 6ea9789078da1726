/*
 * Binds the item_document_spliter layout, whose only exposed view is its ConstraintLayout root, so
 * no child lookups happen. inflate creates the root and passes it to bind, which just wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wenx.scanner.ai.R;

public final class DocumentSpliterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DocumentSpliterItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSpliterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document_spliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSpliterItemBinding bind(@NonNull View rootView) {
    // Guards against a null root even though the parameter is annotated NonNull, since that
    // annotation is not checked at run time. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other type fails this cast.
    return new DocumentSpliterItemBinding((ConstraintLayout) rootView);
  }
}
