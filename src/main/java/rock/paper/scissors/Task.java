package rock.paper.scissors;

/** A unit of work a connection state or a download names. */
public interface Task {
    /** Handles one step's input of the work (see SettingsExportTask). */
    default Object execute(ActionInput input, ResumeContinuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
