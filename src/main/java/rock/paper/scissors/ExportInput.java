package rock.paper.scissors;

import java.io.File;

/** The input saying the downloaded plug-in file is in place, so the settings are written. */
public final class ExportInput extends ActionInput {
    public final File file;

    public ExportInput(File file) {
        this.file = file;
    }
}
