/*
 * Sends events, a screen view and an exception through the game's analytics helpers and compares
 * the hits the tracker logs, each line holding the tracker id, the current screen and the hit's
 * parameters.
 */
package com.mirator.jni;

import com.mirator.cocos2dx.AppActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** The game's analytics calls, with the tracker that the Application set up from global_tracker.xml. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static List<String> hits() {
        // Keeps only lines starting with "hit ", dropping other tracker logging.
        return AppActivityTest.log("Analytics").stream().filter(msg -> msg.startsWith("hit ")).collect(Collectors.toList());
    }

    @Test
    public void eventsCarryCategoryActionLabelAndValue() {
        Analytics.sendGAEvent(Analytics.CAT_GAME_ACTIONS, Analytics.ACTION_SKIP);
        Analytics.sendGAEvent(Analytics.CAT_ADS, Analytics.ACTION_RESULTS, "level 3");
        // The value is passed as a long and sent as ev; calls without a label or value leave those
        // keys out.
        Analytics.sendGAEvent(Analytics.CAT_NET, Analytics.ACTION_JOIN_OK, "lobby", 42L);

        assertEquals(Arrays.asList(
                "hit UA-XXXXXXXX-X screen null {ea=skip, ec=game, t=event} sent",
                "hit UA-XXXXXXXX-X screen null {ea=results, ec=ads, el=level 3, t=event} sent",
                "hit UA-XXXXXXXX-X screen null {ea=join ok, ec=net, el=lobby, ev=42, t=event} sent"), hits());
    }

    @Test
    public void screenSticksToLaterHitsAndExceptionsAreEvents() {
        Analytics.sendScreenChangeEvent("menu");
        // The screen set above stays on the later exception hit, which is sent as an event with
        // category exception and the message as its action.
        Analytics.sendException(new IllegalStateException("no levels"));

        assertEquals(Arrays.asList(
                "hit UA-XXXXXXXX-X screen menu {t=screenview} sent",
                "hit UA-XXXXXXXX-X screen menu {ea=no levels, ec=exception, t=event} sent"), hits());
    }
}
