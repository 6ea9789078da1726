/*
 * Binds one item_lang entry, exposing a background view and a label under a ConstraintLayout root.
 * inflate creates the entry and delegates to bind, which resolves both children or throws naming
 * the one that is absent. The object only holds references taken at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds item_lang, one language choice.
 */
public final class ItemLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with the lang_background id satisfies bind. Only its
   * absence can make bind fail.
   */
  @NonNull
  public final View langBackground;

  @NonNull
  public final TextView langText;

  private ItemLangBinding(@NonNull ConstraintLayout rootView, @NonNull View langBackground,
      @NonNull TextView langText) {
    this.rootView = rootView;
    this.langBackground = langBackground;
    this.langText = langText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // With two lookups, a layout missing both children reports lang_background, the one checked
    // first.
    missingId: {
      id = R.id.lang_background;
      View langBackground = ViewBindings.findChildViewById(rootView, id);
      if (langBackground == null) {
        break missingId;
      }

      id = R.id.lang_text;
      TextView langText = ViewBindings.findChildViewById(rootView, id);
      if (langText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemLangBinding((ConstraintLayout) rootView, langBackground, langText);
    }
    // id is assigned before every lookup, so here it names exactly the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
