/*
 * Fills a recycled list with InstructionItem rows, showing each item's name as the title and its
 * code as the description. Even positions get a solid-colour rectangle background and odd
 * positions a transparent one, giving alternating stripes. onCreateViewHolder builds each row's
 * binding and wires its action button to a DismissListener, and getItemCount reports the list's
 * size.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.ArrayList;
import java.util.List;

public final class InstructionAdapter extends RecyclerAdapterBase {

    public final ViewContext context;

    public final List items;

    public InstructionAdapter(ViewContext viewContext, ArrayList items) {
        super();
        Checks.checkNotNull(viewContext, "context");
        this.context = viewContext;
        // Only the context is null-checked; the list is kept by reference, so getItemCount
        // reflects whatever it holds at call time.
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(BaseHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        InstructionItemBinding row = (InstructionItemBinding) holder.content;
        row.titleText.setText(((InstructionItem) this.items.get(position)).name);
        row.descriptionText.setText(((InstructionItem) this.items.get(position)).code);
        // Position 0 is striped and position 1 is not; odd rows set a transparent background
        // explicitly, so a reused view that was once striped loses its stripe.
        boolean isEven = position % 2 == 0;
        View view = row.rootView;
        Drawable background;
        if (isEven) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(270833407);
            background = drawable;
        } else {
            background = new ColorDrawable(Color.TRANSPARENT);
        }
        view.setBackground(background);
    }

    @Override
    public final BaseHolder onCreateViewHolder(ArchiveListView parent, int viewType) {
        Checks.checkNotNull(parent, "parent");
        ItemHolder holder = new ItemHolder(new InstructionItemBinding(context));
        ((InstructionItemBinding) holder.content).actionButton.setOnClickListener(new DismissListener(this, 0, holder));
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
