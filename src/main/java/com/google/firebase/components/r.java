package com.google.firebase.components;

final class r implements com.google.firebase.c.a {
    private final c a;


    private final b b;

    private r(c component, b runtime) {
        this.a = component;
        this.b = runtime;
    }

    public static com.google.firebase.c.a a(c component, b runtime) {
        return new r(component, runtime);
    }

    @Override
    public  final Object a() {
        return q.access$1700(a, b);
    }
}
