package rock.paper.scissors;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/** Turns a successful response's body into the call's result. */
public interface ProxyHandler extends Converter<ResponseBody, Object> {
}
