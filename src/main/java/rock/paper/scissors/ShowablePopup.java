package rock.paper.scissors;

/** A popup that can be shown over an anchor (AppCompat's ShowableListMenu). */
public interface ShowablePopup {
}
