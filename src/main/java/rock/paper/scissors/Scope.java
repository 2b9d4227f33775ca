package rock.paper.scissors;

/** The scope a panel's state or a choice belongs to. */
public class Scope {
}
