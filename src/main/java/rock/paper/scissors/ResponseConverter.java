package rock.paper.scissors;

import okhttp3.ResponseBody;

/** Turns a successful response's body into the call's result. */
public interface ResponseConverter extends Converter<ResponseBody, Object> {
}
