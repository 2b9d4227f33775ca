package rock.paper.scissors;

/** A collection printed by UiActionHandler case 12. */
public interface CollectionBase {
}
