/*
 * Wraps a Moshi so callers use this package's JsonAdapter, JsonReader and JsonWriter, and adds one
 * factory for JsonClass-marked classes. Lookups pass from adapter into the wrapped Moshi. For an
 * unqualified request of a class whose JsonClass asks for a generated adapter, create loads that
 * adapter by name. If no such class exists, it falls back to ConstructorAdapter, which maps JSON
 * names to constructor parameters by reflection.
 */
package rock.paper.scissors;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;

/**
 * Gives JSON adapters by type. The served Moshi does the work; classes marked {@link JsonClass}
 * get their generated adapter (found by name, built with this Moshi) or, when there is none, one
 * built from the primary constructor whose parameters carry {@link Json} names.
 */
public class Moshi {
    public final com.squareup.moshi.Moshi delegate;

    public Moshi() {
        this(new JsonMapperBuilder());
    }

    /**
     * Builder factories are added before create, so an adapter they give for a type wins over the
     * JsonClass handling.
     */
    public Moshi(JsonMapperBuilder builder) {
        com.squareup.moshi.Moshi.Builder moshiBuilder = new com.squareup.moshi.Moshi.Builder();
        for (com.squareup.moshi.JsonAdapter.Factory factory : builder.factories) {
            moshiBuilder.add(factory);
        }
        this.delegate = moshiBuilder.add(this::create).build();
    }

    /**
     * Asks the wrapped Moshi for its adapter and wraps it to unwrap this package's reader and
     * writer; a checked IOException is handed to Util.rethrow and its result thrown.
     */
    public <T> JsonAdapter<T> adapter(Type type, Set<? extends Annotation> annotations, String fieldName) {
        final com.squareup.moshi.JsonAdapter<T> adapter = delegate.adapter(type, annotations, fieldName);
        return new JsonAdapter<T>() {
            @Override
            public T fromJson(JsonReader reader) {
                try { return adapter.fromJson(reader.delegate); } catch (IOException e) { throw Util.rethrow(e); }
            }

            @Override
            public void toJson(JsonWriter writer, T value) {
                try { adapter.toJson(writer.delegate, value); } catch (IOException e) { throw Util.rethrow(e); }
            }

            @Override
            public String toString() {
                return adapter.toString();
            }
        };
    }

    /** The adapter for a full type (Moshi's adapter(typeOf&lt;T&gt;())). */
    public <T> JsonAdapter<T> getAdapter(TypeRef type) {
        return adapter(type.type, Collections.emptySet(), null);
    }

    private com.squareup.moshi.JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, com.squareup.moshi.Moshi moshi) {
        Class<?> raw = Types.getRawType(type);
        JsonClass jsonClass = raw.getAnnotation(JsonClass.class);
        // Returning null declines, so Moshi tries its other factories; qualified requests,
        // unmarked classes and generateAdapter = false are left to them.
        if (!annotations.isEmpty() || jsonClass == null || !jsonClass.generateAdapter()) {
            return null;
        }
        try {
            // Uses Moshi's naming for generated adapters, so rock.paper.scissors.Foo is looked for
            // as rock.paper.scissors.FooJsonAdapter, through the class's own loader.
            Class<?> generated = Class.forName(Types.generatedJsonAdapterName(raw.getName()), true, raw.getClassLoader());
            // The generated class needs a public constructor taking this wrapper Moshi; nullSafe
            // below turns JSON null into null, and a null value into JSON null, without reaching
            // it.
            final JsonAdapter<Object> adapter = (JsonAdapter<Object>) generated.getConstructor(Moshi.class).newInstance(this);
            return new com.squareup.moshi.JsonAdapter<Object>() {
                @Override
                public Object fromJson(com.squareup.moshi.JsonReader reader) {
                    return adapter.fromJson(new JsonReader(reader));
                }

                @Override
                public void toJson(com.squareup.moshi.JsonWriter writer, Object value) {
                    adapter.toJson(new JsonWriter(writer), value);
                }

                @Override
                public String toString() {
                    return adapter.toString();
                }
            }.nullSafe();
        } catch (ClassNotFoundException e) {
            // Falls back to reflection over the constructor, using the Moshi passed to the factory
            // so parameter adapters come from the same lookup chain.
            return new ConstructorAdapter(raw, moshi).nullSafe();
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure, such as a missing constructor or an exception inside
            // it, becomes a RuntimeException naming the type.
            throw new RuntimeException("Failed to find the generated JsonAdapter for " + type, e);
        }
    }

    /** Reads the JSON names of the primary constructor's parameters; writes componentN() values. */
    static final class ConstructorAdapter extends com.squareup.moshi.JsonAdapter<Object> {
        final Class<?> type;
        final Constructor<?> primary;
        Constructor<?> defaults;
        final Class<?>[] params;
        final String[] names;
        final com.squareup.moshi.JsonAdapter<Object>[] adapters;
        final Method[] getters;
        final com.squareup.moshi.JsonReader.Options options;

        @SuppressWarnings("unchecked")
        ConstructorAdapter(Class<?> type, com.squareup.moshi.Moshi moshi) {
            this.type = type;
            Constructor<?> found = null;
            // Picks a non-synthetic constructor with at least one parameter where every parameter
            // carries Json; when several qualify, the last one returned wins.
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                Annotation[][] annotations = c.getParameterAnnotations();
                boolean named = !c.isSynthetic() && annotations.length > 0;
                for (Annotation[] list : annotations) {
                    named &= nameOf(list) != null;
                }
                if (named) found = c;
            }
            if (found == null) {
                throw new IllegalArgumentException("No constructor with named parameters in " + type);
            }
            primary = found;
            params = found.getParameterTypes();
            int n = params.length;
            names = new String[n];
            adapters = new com.squareup.moshi.JsonAdapter[n];
            getters = new Method[n];
            Type[] generic = found.getGenericParameterTypes();
            Annotation[][] annotations = found.getParameterAnnotations();
            try {
                for (int i = 0; i < n; i++) {
                    names[i] = nameOf(annotations[i]);
                    adapters[i] = moshi.adapter(generic[i], Collections.emptySet(), names[i]);
                    // Parameter i pairs with getter component(i + 1), so parameter 0 is written
                    // from component1(); names, adapters, getters and params share this index.
                    getters[i] = type.getMethod("component" + (i + 1));
                }
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type + " is not a data class", e);
            }
            // selectName returns the matched name's index, which is also the parameter index into
            // args, adapters and present.
            options = com.squareup.moshi.JsonReader.Options.of(names);
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                // Matches Kotlin's defaults constructor: n parameters, one int mask per 32 of
                // them, then the marker; n = 3 gives 3 + 1 + 1 = 5 parameters, n = 33 gives 33 + 2
                // + 1 = 36.
                if (types.length == n + (n + 31) / 32 + 1 && types[types.length - 1] == Util.DEFAULT_CONSTRUCTOR_MARKER) {
                    defaults = c;
                }
            }
        }

        static String nameOf(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Json) return ((Json) annotation).name();
            }
            return null;
        }

        @Override
        public Object fromJson(com.squareup.moshi.JsonReader reader) throws IOException {
            int n = names.length;
            // Laid out for the defaults constructor: parameters at 0..n-1, masks from n, and the
            // marker slot last, left null.
            Object[] args = new Object[n + (n + 31) / 32 + 1];
            boolean[] present = new boolean[n];
            reader.beginObject();
            while (reader.hasNext()) {
                int i = reader.selectName(options);
                // Unknown names are skipped with their values; a name seen twice keeps the later
                // value.
                if (i == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else {
                    args[i] = adapters[i].fromJson(reader);
                    present[i] = true;
                }
            }
            reader.endObject();
            boolean all = true;
            for (int i = 0; i < n; i++) {
                if (present[i]) continue;
                all = false;
                // Parameter i's bit is bit i % 32 of mask i / 32: a missing parameter 2 sets mask
                // 0 to 4, and parameter 33 sets bit 1 of mask 1.
                if (defaults != null) {
                    // A set bit tells the defaults constructor to use the declared default.
                    args[n + i / 32] = (args[n + i / 32] == null ? 0 : (Integer) args[n + i / 32]) | (1 << (i % 32));
                    // Reflection cannot unbox null, so a primitive slot gets its type's zero,
                    // ignored once its mask bit is set.
                    if (params[i].isPrimitive()) args[i] = zero(params[i]);
                } else if (params[i].isPrimitive()) {
                    // Without a defaults constructor a missing primitive fails here; missing
                    // reference parameters stay null for the constructor to accept or reject.
                    throw com.squareup.moshi.internal.Util.missingProperty(names[i], names[i], reader);
                }
            }
            // Masks with no missing parameter are still null and must be int 0 for the call.
            for (int i = n; i < args.length - 1; i++) {
                if (args[i] == null) args[i] = 0;
            }
            try {
                // When all parameters came from JSON, or there is no defaults constructor, only
                // the first n args go to the constructor.
                if (all || defaults == null) {
                    Object[] plain = new Object[n];
                    System.arraycopy(args, 0, plain, 0, n);
                    return primary.newInstance(plain);
                }
                return defaults.newInstance(args);
            } catch (InvocationTargetException e) {
                // A NullPointerException from the constructor becomes a JsonDataException with
                // type and path; other causes go to Util.rethrow.
                if (e.getCause() instanceof NullPointerException) {
                    // Kotlin's own check refused a null for a non-null parameter.
                    throw new JsonDataException("Required value missing or null in " + type.getSimpleName()
                            + " at " + reader.getPath() + ": " + e.getCause().getMessage());
                }
                throw Util.rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Int matches none of the tests and falls through to the final 0.
         */
        static Object zero(Class<?> primitive) {
            if (primitive == boolean.class) return false;
            if (primitive == long.class) return 0L;
            if (primitive == double.class) return 0.0;
            if (primitive == float.class) return 0f;
            if (primitive == char.class) return (char) 0;
            if (primitive == byte.class) return (byte) 0;
            if (primitive == short.class) return (short) 0;
            return 0;
        }

        @Override
        public void toJson(com.squareup.moshi.JsonWriter writer, Object value) throws IOException {
            // Writes each parameter's name and its componentN value in parameter order, through
            // the adapter for that parameter's generic type.
            writer.beginObject();
            try {
                for (int i = 0; i < names.length; i++) {
                    writer.name(names[i]);
                    adapters[i].toJson(writer, getters[i].invoke(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            writer.endObject();
        }

        @Override
        public String toString() {
            return "ConstructorJsonAdapter(" + type.getSimpleName() + ")";
        }
    }
}
