/*
 * Holds the settings for an alert dialog: a custom view, title, icon, a list adapter with its
 * click listener and checked item, and a key listener, along with the context and an inflater
 * taken from it.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogBuilder {
        public View customView;
        public boolean cancelable;
        public CharSequence title;
        public Drawable icon;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener clickListener;
        public int checkedItem = -1;
        public DialogInterface.OnKeyListener keyListener;
        public final Context context;
        public final LayoutInflater inflater;
        public AlertDialogBuilder(ContextThemeWrapper context) { 
            this.context = context;
            // Dialogs start out cancelable.
            this.cancelable = true;
            // Taking the inflater from the themed context means views it inflates use that theme.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
