/*
 * Gives typed access to the home fragment's layout, a SmartRefreshLayout root holding a required
 * RecyclerView. The inflate overloads inflate the layout, optionally attach it, and call bind. In
 * bind only the RecyclerView lookup must succeed; the refresh layout comes from casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wenx.scanner.ai.R;

/**
 * Binds fragment_home, whose root view is itself the SmartRefreshLayout. rootView and
 * refreshLayout therefore always refer to the same object.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * bind passes the same object as rootView and as refreshLayout, so any change made through one
   * field is visible through the other.
   */
  private FragmentHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching after the detached inflate keeps root pointing at the SmartRefreshLayout, which
    // bind casts; the parent would fail that cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // The only lookup. The first cast in the block, to refreshLayout, throws ClassCastException
      // for a root of any other class before the constructor call's own cast is reached.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshLayout is the root itself, so it is not looked up.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root must be a SmartRefreshLayout, or this throws ClassCastException.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    // Only a missing recycler_view leads here, so the message always ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
