/*
 * Wraps an al delegate so that writing can use the value's runtime class instead of the declared
 * type, while reading always goes straight to the delegate. A replacement for the runtime type is
 * looked up through the object held in a.
 */
package com.google.b.b.a;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class y<T> extends com.google.b.al<T> {
    private final com.google.b.k a;
    private final com.google.b.al<T> b;
    private final Type c;

    y(com.google.b.k gson, com.google.b.al<T> delegate, Type type) {
        this.a = gson;
        this.b = delegate;
        this.c = type;
    }

    @Override
    public T b(com.google.b.d.a_2 reader) {
        return this.b.b(reader);
    }

    @Override
    public void a(com.google.b.d.d_2 writer, T value) throws IOException {
        com.google.b.al typeAdapter = this.b;
        Type resolveType = a(this.c, value);
        // Example: with declared type Object and value "x", the type resolves to String.class, so
        // an instance for String is requested. A null value keeps the declared type and the
        // delegate.
        if (resolveType != this.c) {
            typeAdapter = this.a.a(com.google.b.c.a_2.a(resolveType));
            if ((typeAdapter instanceof s) && !(this.b instanceof s)) {
                typeAdapter = this.b;
            }
        }
        typeAdapter.a(writer, value);
    }

    // Uses the value's runtime class when the declared type is Object, a type variable or a class.
    private Type a(Type type, Object obj) {
        // A parameterized type such as List<String> is neither a Class nor a TypeVariable, so it
        // is returned unchanged.
        if (obj == null || !(type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
            return type;
        }
        return obj.getClass();
    }
}
