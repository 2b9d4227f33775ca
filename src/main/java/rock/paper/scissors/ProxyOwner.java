package rock.paper.scissors;

/** Makes HTTP calls from requests (OkHttp's Call.Factory). */
public interface ProxyOwner extends okhttp3.Call.Factory {
}
