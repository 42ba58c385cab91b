/*
 * Holds one shared al instance for each of a fixed set of JDK value types, among them Class,
 * BitSet, Boolean, the numeric types, Character, String, URL, URI, InetAddress, UUID, Calendar and
 * Locale. Most of them are paired with an am instance built by one of the static helpers. The
 * class is only a holder of constants, and its helpers differ only in which am subtype they create
 * from a type token, one class, a primitive and boxed pair, or a base class and subclass.
 */
package com.google.b.b.a;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

public final class z {
    /**
     * Each am field is declared after the al it wraps. Static fields initialize in textual order,
     * so the al is already built when it is passed to a or b.
     */
    public static final com.google.b.al<Class> a = new aa();
    public static final com.google.b.am b = a(Class.class, a);
    public static final com.google.b.al<BitSet> c = new al();
    public static final com.google.b.am d = a(BitSet.class, c);
    public static final com.google.b.al<Boolean> e = new ax();
    public static final com.google.b.al<Boolean> f = new bb();
    /**
     * Registers e for both boolean and Boolean; f gets no am here.
     */
    public static final com.google.b.am g = a(Boolean.TYPE, Boolean.class, e);
    public static final com.google.b.al<Number> h = new bc();
    public static final com.google.b.am i = a(Byte.TYPE, Byte.class, h);
    public static final com.google.b.al<Number> j = new bd();
    public static final com.google.b.am k = a(Short.TYPE, Short.class, j);
    public static final com.google.b.al<Number> l = new be();
    public static final com.google.b.am m = a(Integer.TYPE, Integer.class, l);
    public static final com.google.b.al<Number> n = new bf();
    /**
     * n, o and p, like f, v and w, are al fields with no matching am in this class.
     */
    public static final com.google.b.al<Number> o = new bg();
    public static final com.google.b.al<Number> p = new ab();
    public static final com.google.b.al<Number> q = new ac();
    public static final com.google.b.am r = a(Number.class, q);
    public static final com.google.b.al<Character> s = new ad();
    public static final com.google.b.am t = a(Character.TYPE, Character.class, s);
    public static final com.google.b.al<String> u = new ae();
    public static final com.google.b.al<BigDecimal> v = new af();
    public static final com.google.b.al<BigInteger> w = new ag();
    public static final com.google.b.am x = a(String.class, u);
    public static final com.google.b.al<StringBuilder> y = new ah();
    public static final com.google.b.am z = a(StringBuilder.class, y);
    public static final com.google.b.al<StringBuffer> A = new ai();
    public static final com.google.b.am B = a(StringBuffer.class, A);
    public static final com.google.b.al<URL> C = new aj();
    public static final com.google.b.am D = a(URL.class, C);
    public static final com.google.b.al<URI> E = new ak();
    public static final com.google.b.am F = a(URI.class, E);
    public static final com.google.b.al<InetAddress> G = new am();
    public static final com.google.b.am H = b(InetAddress.class, G);
    public static final com.google.b.al<UUID> I = new an();
    public static final com.google.b.am J = a(UUID.class, I);
    /**
     * K and R are created directly rather than through the helpers.
     */
    public static final com.google.b.am K = new ao();
    public static final com.google.b.al<Calendar> L = new aq();
    /**
     * Pairs Calendar with GregorianCalendar, so L serves both types.
     */
    public static final com.google.b.am M = b(Calendar.class, GregorianCalendar.class, L);
    public static final com.google.b.al<Locale> N = new ar();
    public static final com.google.b.am O = a(Locale.class, N);
    public static final com.google.b.al<com.google.b.w> P = new as();
    public static final com.google.b.am Q = b(com.google.b.w.class, P);
    public static final com.google.b.am R = new at();

    /**
     * Private, so z is never instantiated and only its static members are used.
     */
    private z() {
    }

    public static <TT> com.google.b.am a(com.google.b.c.a_2<TT> type, com.google.b.al<TT> adapter) {
        return new au(type, adapter);
    }

    public static <TT> com.google.b.am a(Class<TT> type, com.google.b.al<TT> adapter) {
        return new av(type, adapter);
    }

    /**
     * The primitive and boxed classes share one adapter, as with Boolean.TYPE and Boolean.class.
     */
    public static <TT> com.google.b.am a(Class<TT> primitiveType, Class<TT> boxedType, com.google.b.al<? super TT> adapter) {
        return new aw(primitiveType, boxedType, adapter);
    }

    public static <TT> com.google.b.am b(Class<TT> baseType, Class<? extends TT> subType, com.google.b.al<? super TT> adapter) {
        return new ay(baseType, subType, adapter);
    }

    public static <TT> com.google.b.am b(Class<TT> type, com.google.b.al<TT> adapter) {
        return new az(type, adapter);
    }
}
