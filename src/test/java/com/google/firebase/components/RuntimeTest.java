/*
 * Drives the event bus and the component runtime through executors that run each task inline, so
 * all work is done before the next assertion. One test publishes before and after starting the bus
 * and checks which executor carried each delivery. The other counts how often a component whose
 * instance is null gets built.
 */
package com.google.firebase.components;

import com.google.firebase.b.a;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RuntimeTest {
    /** An executor that records what runs on it. */
    private static Executor named(final String name, final List<String> ran) {
        // Recording the name and then running inline makes each delivery finish before execute
        // returns.
        return new Executor() {
            public void execute(Runnable command) {
                ran.add(name);
                command.run();
            }
        };
    }

    @Test
    public void busQueuesUntilStartedThenDeliversOnEachHandlersExecutor() {
        List<String> ran = new ArrayList<>();
        List<String> received = new ArrayList<>();
        o bus = new o(named("default", ran));
        com.google.firebase.b.b<String> first = event -> received.add("first " + event.b());
        com.google.firebase.b.b<String> second = event -> received.add("second " + event.b());
        bus.a(String.class, first);
        bus.a(String.class, named("own", ran), second);

        bus.a(new a<>(String.class, "early"));
        // Before the bus starts, the event is queued, not delivered.
        assertTrue(received.isEmpty());

        bus.a();
        assertEquals(2, received.size());
        assertTrue(received.contains("first early") && received.contains("second early"));
        assertTrue(ran.contains("default") && ran.contains("own"));

        ran.clear();
        // Re-registering second with a new executor replaces its old registration, so the later
        // event runs on two executors, not three.
        bus.a(String.class, named("replaced", ran), second);
        bus.a(new a<>(String.class, "late"));
        assertEquals(4, received.size());
        assertEquals(2, ran.size());
        assertTrue(ran.contains("default") && ran.contains("replaced"));
    }

    @Test
    public void providerCreatesComponentOnceAndKeepsNull() {
        final int[] created = {0};
        b runtime = new b(Runnable::run, new c<String>(String.class) {
            public String a(b components) {
                created[0]++;
                return null;
            }
        });

        assertNull(runtime.get(String.class));
        assertNull(runtime.get(String.class));
        // The null instance is kept: the second get does not call a again.
        assertEquals(1, created[0]);
    }
}
