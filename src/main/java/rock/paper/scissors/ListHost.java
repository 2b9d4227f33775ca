package rock.paper.scissors;

/** Shows the pages of a list in a page layout; drags beyond the threshold are passed on. */
public class ListHost {
    public final Settings settings = new Settings();

    public static final class Settings {
        /** The drag distance (px) from which a drag counts. */
        public int threshold = 24;
    }

    /** The page shown last. */
    public ListPage page;

    /** Shows the page's title in the layout and keeps the page. */
    public void loadPage(ArchivePageLayout layout, ListPage page) {
        this.page = page;
        layout.titleView.setText(String.valueOf(page.number));
    }
}
