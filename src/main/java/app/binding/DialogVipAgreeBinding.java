/*
 * Binds the dialog_vip_agree layout to typed fields. inflate builds the tree and passes its root
 * to bind, which checks five required children in order. bind returns a binding only when all five
 * are present, and otherwise throws with the missing ID's resource name. One field, rootLayout, is
 * not looked up at all: it is the root view itself, so it always refers to the same object that
 * getRoot returns.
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

public final class DialogVipAgreeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView checkboxText;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout container;

    /**
     * This field holds the same instance as rootView. It exists as a public alias for the root,
     * not as a separate child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    private DialogVipAgreeBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView button,
            @NonNull final TextView checkboxText, @NonNull final ImageView close,
            @NonNull final ConstraintLayout container, @NonNull final ConstraintLayout rootLayout,
            @NonNull final TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.checkboxText = checkboxText;
        this.close = close;
        this.container = container;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipAgreeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipAgreeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the inflated root rather
        // than the parent.
        final View root = inflater.inflate(R.layout.dialog_vip_agree, parent, false);
        // When attachToParent is true, parent must be non-null or the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipAgreeBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each failed check drops out of this labeled block with id holding the ID tried last. A
        // missing close view, for example, leaves id equal to R.id.close when the throw below
        // runs.
        missingId: {
            id = R.id.button;
            final TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.checkbox_text;
                final TextView checkboxText = ViewBindings.findChildViewById(rootView, id);
                if (checkboxText != null) {
                    id = R.id.close;
                    final ImageView close = ViewBindings.findChildViewById(rootView, id);
                    if (close != null) {
                        id = R.id.container;
                        final ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            // No lookup happens here. The root itself serves as rootLayout, so id
                            // is left unchanged and this step can never be the reported failure.
                            // The cast requires the layout root to be a ConstraintLayout.
                            final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            id = R.id.title;
                            final TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new DialogVipAgreeBinding((ConstraintLayout) rootView, button, checkboxText,
                                        close, container, rootLayout, title);
                            }
                            // This break is reached only when title is missing, and it leaves id
                            // equal to R.id.title.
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
