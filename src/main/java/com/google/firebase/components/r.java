package com.google.firebase.components;

final class r implements com.google.firebase.c.a {
    private final c component;


    private final b runtime;

    private r(c component, b runtime) {
        this.component = component;
        this.runtime = runtime;
    }

    public static com.google.firebase.c.a a(c component, b runtime) {
        return new r(component, runtime);
    }

    @Override
    public  final Object a() {
        return q.create(component, runtime);
    }
}
