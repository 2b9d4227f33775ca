package rock.paper.scissors;

/** Retrofit's Converter: turns an HTTP body into a value or a value into a body. */
public interface Converter<F, T> extends retrofit2.Converter<F, T> {
}
