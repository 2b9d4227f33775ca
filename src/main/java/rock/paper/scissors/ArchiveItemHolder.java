package rock.paper.scissors;

/**
 * Wraps a ProgressItemView so it can be recycled, binding its rootLayout as the item view.
 */
public final class ArchiveItemHolder extends BaseHolder {
   public final ProgressItemView holder;

   public ArchiveItemHolder(final ProgressItemView holder) {
      super(holder.rootLayout);
      this.holder = holder;
   }
}
