package rock.paper.scissors;

/** The value an AbstractActionHandler acts on. */
public class ActionParams {
}
