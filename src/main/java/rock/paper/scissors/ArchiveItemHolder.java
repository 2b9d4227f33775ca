/*
 * Keeps a ProgressItemView and passes its rootLayout to BaseHolder's constructor.
 */
package rock.paper.scissors;

public final class ArchiveItemHolder extends BaseHolder {
   public final ProgressItemView view;

   public ArchiveItemHolder(final ProgressItemView view) {
      super(view.rootLayout);
      this.view = view;
   }
}
