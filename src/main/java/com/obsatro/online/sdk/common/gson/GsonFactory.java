package com.obsatro.online.sdk.common.gson;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes the Gson instances the SDK converts its models with.
 */
public class GsonFactory {

    /**
     * A Gson that writes a Guava Optional field as its value, leaves an absent one out, and reads
     * a missing or null field back as absent.
     */
    public Gson createGsonSupportOptional() {
        // Each call builds a new Gson with the Optional adapter registered.
        return new GsonBuilder().registerTypeAdapterFactory(new OptionalAdapterFactory()).create();
    }

    private static class OptionalAdapterFactory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null lets Gson ask its other factories for every non-Optional type.
            if (type.getRawType() != Optional.class) {
                return null;
            }
            // A raw Optional, without a type argument, has its value read and written through
            // Gson's Object adapter.
            Type valueType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
            // The value adapter is looked up once, when Gson first needs this Optional type.
            return (TypeAdapter<T>) new OptionalAdapter<>(gson.getAdapter(TypeToken.get(valueType)));
        }
    }

    private static class OptionalAdapter<E> extends TypeAdapter<Optional<E>> {

        private final TypeAdapter<E> valueAdapter;

        OptionalAdapter(TypeAdapter<E> valueAdapter) {
            this.valueAdapter = valueAdapter;
        }

        @Override
        public void write(JsonWriter out, Optional<E> value) throws IOException {
            // An absent Optional and a null field are written the same way.
            if (value != null && value.isPresent()) {
                valueAdapter.write(out, value.get());
            } else {
                // Without serializeNulls the writer drops the field's name with its null.
                out.nullValue();
            }
        }

        @Override
        public Optional<E> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return Optional.absent();
            }
            // fromNullable, because the value adapter may itself return null.
            return Optional.fromNullable(valueAdapter.read(in));
        }
    }
}
