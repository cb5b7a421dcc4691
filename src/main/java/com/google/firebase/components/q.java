package com.google.firebase.components;

final class q<T> implements com.google.firebase.c.a<T> {

  private static final Object a = new Object();

  /**
   * Sentinel a marks "not yet computed"; a null result is a valid value and is cached like any
   * other.
   */
  private volatile Object b = a;

  private volatile com.google.firebase.c.a<T> c;

  q(c<T> component, b runtime) {
    this.c = r.a(component, runtime);
  }

  static Object access$1700(c component, b runtime) {
    return component.a(runtime);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T a() {
    // double-checked lazy initialization
    Object currentValue = b;
    if (currentValue == a) {
      synchronized (this) {
        currentValue = b;
        if (currentValue == a) {
          currentValue = c.a();
          b = currentValue;
          // Dropping the factory after the first call lets it be collected and makes sure it is
          // never invoked twice.
          c = null;
        }
      }
    }
    return (T) currentValue;
  }
}
