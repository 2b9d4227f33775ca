/*
 * Adapts Retrofit's Converter.Factory to two narrower abstract hooks, so subclasses implement
 * those instead of Retrofit's own signatures.
 */
package rock.paper.scissors;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** A Retrofit converter factory whose subclasses see the Retrofit as a {@link ServiceClient}. */
public abstract class BaseConverterFactory extends Converter.Factory {
    public abstract Converter responseBodyConverter(Type type, Annotation[] annotations, ServiceClient client);

    public abstract Converter requestBodyConverter(Type type, Annotation[] annotations);

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Each response-converter lookup wraps the Retrofit in a new ServiceClient, so the client
        // is not shared between lookups.
        return responseBodyConverter(type, annotations, new ServiceClient(retrofit));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only the type and the parameter annotations reach the subclass; the method annotations
        // and the Retrofit are dropped.
        return requestBodyConverter(type, parameterAnnotations);
    }
}
