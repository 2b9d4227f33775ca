package rock.paper.scissors;

/** Where a page button leads: run when the button is released. */
public interface Navigator {
    /**
     * Receives the dialog whose button was released, so one navigator can serve any
     * PageController.
     */
    void navigate(PageController pageController);
}
