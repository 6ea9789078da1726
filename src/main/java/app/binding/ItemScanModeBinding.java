/*
 * Binds the item_scan_mode layout to its ConstraintLayout root plus two children, an ImageView and
 * a TextView. The three-argument inflate builds the tree and passes its root to bind. bind returns
 * a binding only when both children are found; otherwise it throws a NullPointerException naming
 * the missing ID.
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

public final class ItemScanModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView mode;

    private ItemScanModeBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView icon,
            @NonNull final TextView mode) {
        this.rootView = rootView;
        this.icon = icon;
        this.mode = mode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanModeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false returns the item root itself; the parent only supplies layout
        // params.
        final View root = inflater.inflate(R.layout.item_scan_mode, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanModeBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // With only two lookups, the reported ID is R.id.icon if icon is missing, and R.id.mode if
        // only mode is missing.
        missingId: {
            id = R.id.icon;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.mode;
                final TextView mode = ViewBindings.findChildViewById(rootView, id);
                if (mode != null) {
                    // The cast requires the layout root to be a ConstraintLayout.
                    return new ItemScanModeBinding((ConstraintLayout) rootView, icon, mode);
                }
                break missingId;
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
