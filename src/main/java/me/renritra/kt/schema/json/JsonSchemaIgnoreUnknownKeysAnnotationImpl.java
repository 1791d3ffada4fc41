package me.renritra.kt.schema.json;

import kotlinx.serialization.json.JsonIgnoreUnknownKeys;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonSchemaIgnoreUnknownKeysAnnotationImpl implements JsonIgnoreUnknownKeys {
    /**
     * Compares the specified object with this annotation for equality. Returns {@code true} if both are
     * instances of {@link JsonIgnoreUnknownKeys}. Returns {@code false} otherwise.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // The annotation has no members, so any instance of the type counts as equal.
        return other instanceof JsonIgnoreUnknownKeys;
    }

    /**
     * Returns the hash code of this annotation.
     *
     * The hash code of the annotation is equal to the sum of the hash code of its members.
     */
    @Override
    public int hashCode() {
        // The annotation hash is the sum over its members. With no members, that sum is 0.
        return 0;
    }

    /**
     * Returns a string representation of this annotation.
     */
    @Override
    @NotNull
    public String toString() {
        return "@kotlinx.serialization.json.JsonIgnoreUnknownKeys()";
    }

    /** Returns the annotation type of this annotation. */
    @Override
    public Class<JsonIgnoreUnknownKeys> annotationType() {
        return JsonIgnoreUnknownKeys.class;
    }
}
