/*
 * Binds one item_vip_sku product card and exposes its four text children and root as typed final
 * fields. inflate builds the card from the layout and passes the root to bind, which can also be
 * used alone on an existing card. bind verifies all four children in order before constructing the
 * binding, so every field is non-null once it returns.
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
 * Binds item_vip_sku, one product card of the VIP screen.
 */
public final class ItemVipSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  private ItemVipSkuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView newTag, @NonNull TextView originalPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.name = name;
    this.newTag = newTag;
    this.originalPrice = originalPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the card must be added to a parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSkuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // The order is name, new_tag, original_price, price. If only price is missing, the first three
    // lookups succeed and the message names price.
    missingId: {
      id = R.id.name;
      // The generic lookup is cast to TextView at this assignment. A view of an unrelated class
      // with this id throws ClassCastException instead of the missing-view error.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemVipSkuBinding((ConstraintLayout) rootView, name, newTag, originalPrice, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix string and the resource name are joined, so the message always ends with the full
    // id name of the missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
