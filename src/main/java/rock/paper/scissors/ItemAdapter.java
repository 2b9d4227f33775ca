package rock.paper.scissors;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two uses under one name. Built (context, listener): the options list's adapter, one text row
 * per item, a row click handing its item to the listener. Built (hintDialog, kind): the hint
 * dialog's title button, kind 0 "cancel" closing the dialog, kind 1 "exit" also closing its
 * activity; both report the button's text first.
 */
public final class ItemAdapter extends BaseAdapter implements View.OnClickListener {
    public final List<Object> items = new ArrayList<>();
    public final Context context;
    public final ArchiveActionListener listener;
    public final HintDialog dialog;
    public final int kind;

    public ItemAdapter(Context context, ArchiveActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.dialog = null;
        // -1 marks the list use, which has no hint button kind.
        this.kind = -1;
    }

    public ItemAdapter(HintDialog dialog, int kind) {
        this.context = dialog.getContext();
        this.listener = null;
        this.dialog = dialog;
        this.kind = kind;
    }

    public void setItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a new row is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Object item = items.get(position);
        row.setText(String.valueOf(item));
        // The listener is set again on every bind, so a recycled row reports its current item, not
        // an earlier one.
        row.setOnClickListener(v -> listener.onItemClick(item));
        return row;
    }

    @Override
    public void onClick(View view) {
        // A button that is not a TextView reports an empty text.
        dialog.onConfirm(view instanceof TextView ? ((TextView) view).getText().toString() : "");
        // Set before dismissing, so whatever runs on dismiss already sees it.
        dialog.skipHintOnDismiss = true;
        dialog.dismiss();
        Activity activity = dialog.getOwnerActivity();
        // With no owner activity, kind 1 only closes the dialog.
        if (kind == 1 && activity != null) {
            activity.finishAffinity();
        }
    }
}
