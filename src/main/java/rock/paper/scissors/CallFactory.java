package rock.paper.scissors;

/** Makes HTTP calls from requests (OkHttp's Call.Factory). */
public interface CallFactory extends okhttp3.Call.Factory {
}
