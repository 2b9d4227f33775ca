/*
 * Builds Retrofit request and response body converters around a JSON adapter that a delegate
 * provider looks up by type and qualifier annotations. The three flags set at construction decide
 * whether that adapter is wrapped up to three times, always in the same order. Both converter
 * methods share the same qualifier filtering and wrapping steps. They differ only in the converter
 * class they return.
 */
package rock.paper.scissors;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Converter;

public final class WrappingConverterFactory extends BaseConverterFactory {

    // Keeps only the annotations that are themselves marked as qualifiers.
    public static Set filterQualifiers(final Annotation[] annotations) {
        // The set is allocated only when the first qualifier is found, so annotation arrays
        // without qualifiers never allocate one.
        LinkedHashSet qualifiers = null;
        for (final Annotation annotation : annotations) {
            if (!annotation.annotationType().isAnnotationPresent(com.squareup.moshi.JsonQualifier.class)) {
                continue;
            }
            if (qualifiers == null) {
                qualifiers = new LinkedHashSet();
            }
            qualifiers.add(annotation);
        }
        // The result keeps qualifiers in encounter order and cannot be modified; for example, two
        // annotations of which only one is a qualifier yield a one-element set.
        return qualifiers != null ? Collections.unmodifiableSet(qualifiers) : Collections.emptySet();
    }
    
    public final ConverterProvider delegate;
    public final boolean lenient;
    public final boolean failOnUnknown;
    public final boolean serializeNulls;
    
    public WrappingConverterFactory(final ConverterProvider delegate, final boolean lenient, final boolean failOnUnknown, final boolean serializeNulls) {
        this.delegate = delegate;
        this.lenient = lenient;
        this.failOnUnknown = failOnUnknown;
        this.serializeNulls = serializeNulls;
    }
    
    @Override
    public final Converter responseBodyConverter(final Type type, final Annotation[] annotations, final ServiceClient client) {
        final Set qualifiers = filterQualifiers(annotations);
        final JsonAdapter converter = this.delegate.converterFor(type, qualifiers, null);
        JsonAdapter lenientConverter = converter;
        // The lenient wrapper sits innermost, then failOnUnknown, then serializeNulls outermost;
        // with all three flags false the provider's adapter is used unwrapped.
        if (this.lenient) {
            lenientConverter = new ConverterWrapper(converter, 1);
        }
        JsonAdapter failOnUnknownConverter = lenientConverter;
        if (this.failOnUnknown) {
            failOnUnknownConverter = new ConverterWrapper(lenientConverter, 2);
        }
        JsonAdapter wrapped = failOnUnknownConverter;
        if (this.serializeNulls) {
            wrapped = new ConverterWrapper(failOnUnknownConverter, 0);
        }
        return new ResponseBodyConverter(wrapped);
    }
    
    @Override
    public final Converter requestBodyConverter(final Type type, final Annotation[] annotations) {
        // Filtering and wrapping match the response side, so both directions use identically
        // configured adapters.
        final Set qualifiers = filterQualifiers(annotations);
        final JsonAdapter converter = this.delegate.converterFor(type, qualifiers, null);
        JsonAdapter lenientConverter = converter;
        if (this.lenient) {
            lenientConverter = new ConverterWrapper(converter, 1);
        }
        JsonAdapter failOnUnknownConverter = lenientConverter;
        if (this.failOnUnknown) {
            failOnUnknownConverter = new ConverterWrapper(lenientConverter, 2);
        }
        JsonAdapter wrapped = failOnUnknownConverter;
        if (this.serializeNulls) {
            wrapped = new ConverterWrapper(failOnUnknownConverter, 0);
        }
        return new RequestBodyConverter(wrapped);
    }
}
