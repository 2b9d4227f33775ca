package rock.paper.scissors;

/** View showing the details of a NamedItem. */
public abstract class DetailViewBase {
}
