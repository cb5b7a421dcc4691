package com.google.firebase.components;

final class q<T> implements com.google.firebase.c.a<T> {

  private static final Object UNINITIALIZED = new Object();

  /**
   * Sentinel UNINITIALIZED marks "not yet computed"; a null result is a valid value and is cached
   * like any other.
   */
  private volatile Object instance = UNINITIALIZED;

  private volatile com.google.firebase.c.a<T> provider;

  q(c<T> component, b runtime) {
    this.provider = r.a(component, runtime);
  }

  static Object create(c component, b runtime) {
    return component.a(runtime);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T a() {
    // double-checked lazy initialization
    Object currentValue = instance;
    if (currentValue == UNINITIALIZED) {
      synchronized (this) {
        currentValue = instance;
        if (currentValue == UNINITIALIZED) {
          currentValue = provider.a();
          instance = currentValue;
          // Dropping the factory after the first call lets it be collected and makes sure it is
          // never invoked twice.
          provider = null;
        }
      }
    }
    return (T) currentValue;
  }
}
