/*
 * Parses five log-service settings from a JSON string, falling back to an empty object when the
 * JSON is malformed.
 */
package rock.paper.scissors;

import org.json.JSONObject;

/** The log service settings from the host's log config (ServiceFactory.LOG_CONFIG). */
public final class PluginSettings {
    public final String endpoint;
    public final String project;
    public final String logstore;
    public final String accessKeyId;
    public final String accessKeySecret;

    public PluginSettings(String logConfigJson) {
        JSONObject json;
        try {
            json = new JSONObject(logConfigJson);
        } catch (org.json.JSONException e) {
            // With the empty object, and for any key missing from valid JSON, optString returns an
            // empty string, so each field is non-null.
            json = new JSONObject();
        }
        endpoint = json.optString("endpoint");
        project = json.optString("project");
        logstore = json.optString("logstore");
        accessKeyId = json.optString("accessKeyId");
        accessKeySecret = json.optString("accessKeySecret");
    }
}
