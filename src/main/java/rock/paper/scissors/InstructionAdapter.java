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

    /**
     * The list is stored as given, so later changes to it show up here without a notify call.
     */
    public InstructionAdapter(ViewContext viewContext, ArrayList arrayList) {
        super();
        Checks.checkNotNull(viewContext, "context");
        this.context = viewContext;
        this.items = arrayList;
    }

    @Override
    public final void onBindViewHolder(BaseHolder viewHolder, int i) {
        ItemHolder holder = (ItemHolder) viewHolder;
        InstructionItemBinding dataBindingItem = (InstructionItemBinding) holder.content;
        dataBindingItem.titleText.setText(((InstructionItem) this.items.get(i)).name);
        dataBindingItem.descriptionText.setText(((InstructionItem) this.items.get(i)).code);
        // Even rows get a tinted rectangle and odd rows are transparent, giving alternating
        // stripes.
        boolean isEven = i % 2 == 0;
        View view = dataBindingItem.rootView;
        Drawable gradientDrawable;
        if (isEven) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // A packed ARGB int; setting a new drawable on every bind keeps recycled rows from
            // showing the previous row's stripe.
            drawable.setColor(270833407);
            gradientDrawable = drawable;
        } else {
            gradientDrawable = new ColorDrawable(Color.TRANSPARENT);
        }
        view.setBackground(gradientDrawable);
    }

    @Override
    public final BaseHolder onCreateViewHolder(ArchiveListView archiveListView, int i) {
        Checks.checkNotNull(archiveListView, "parent");
        ItemHolder holder = new ItemHolder(new InstructionItemBinding(context));
        // The listener is created once per holder, not once per bind, and receives the holder so
        // it can look up the current position.
        ((InstructionItemBinding) holder.content).actionButton.setOnClickListener(new DismissListener(this, 0, holder));
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
