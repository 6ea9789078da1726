/*
 * Binds the item_recog_all layout to its ConstraintLayout root and five required children, one of
 * which is a Guideline. Only the three-argument inflate is offered, so callers always decide the
 * parent and whether to attach. inflate passes its result to bind, which looks the children up in
 * order. bind constructs the binding only when all five exist, and otherwise throws with the first
 * missing ID's name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

public final class ItemRecogAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bg;

    @NonNull
    public final ImageView hot;

    /**
     * A Guideline is itself a View, so it is found by ID and bound like any other child. Removing
     * it from the layout would make bind fail.
     */
    @NonNull
    public final Guideline line;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private ItemRecogAllBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout bg,
            @NonNull final ImageView hot, @NonNull final Guideline line, @NonNull final TextView subTitle,
            @NonNull final TextView title) {
        this.rootView = rootView;
        this.bg = bg;
        this.hot = hot;
        this.line = line;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecogAllBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is used only for layout params here; passing false makes inflate return the
        // item root, not the parent.
        final View root = inflater.inflate(R.layout.item_recog_all, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecogAllBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The first null lookup ends this labeled block with id holding that view's ID. A missing
        // hot view, for example, leaves id equal to R.id.hot for the error message.
        missingId: {
            id = R.id.bg;
            final ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg != null) {
                id = R.id.hot;
                final ImageView hot = ViewBindings.findChildViewById(rootView, id);
                if (hot != null) {
                    id = R.id.line;
                    final Guideline line = ViewBindings.findChildViewById(rootView, id);
                    if (line != null) {
                        id = R.id.sub_title;
                        final TextView subTitle = ViewBindings.findChildViewById(rootView, id);
                        if (subTitle != null) {
                            id = R.id.title;
                            final TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The root must be a ConstraintLayout, or this cast throws.
                                return new ItemRecogAllBinding((ConstraintLayout) rootView, bg, hot, line, subTitle,
                                        title);
                            }
                            // This break is reached only when title is missing.
                            break missingId;
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
