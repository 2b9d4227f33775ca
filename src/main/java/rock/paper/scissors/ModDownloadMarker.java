package rock.paper.scissors;

/**
 * Empty type used only to tag download-related types.
 */
public interface ModDownloadMarker {}
