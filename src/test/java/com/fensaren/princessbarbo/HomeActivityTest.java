/*
 * Robolectric tests for the chat screen of HomeActivity. Setup starts whichever activity the
 * manifest's launcher intent names, then finds the send button by its opening prompt and gets the
 * message container. Tests set the button text to pick a prompt, click it, and advance the main
 * looper's fake clock so that delayed replies run. Each chat entry is a TableRow: child 0 holds
 * the message and child 1 a second text that must not be empty. Replies arrive 800 ms after a
 * send, and unknown text gets none.
 */
package com.fensaren.princessbarbo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The button's opening text; setup finds the button by this text, so it must match the app's
     * string exactly, spelling included.
     */
    static final String FIVE_STARS = "Should i give 5 starts for this application ?";

    HomeActivity activity;
    Button button;
    LinearLayout chat;

    @Before
    public void start() throws Exception {
        // the launcher entry of the manifest names the activity that starts
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fensaren.princessbarbo");
        // setup() runs create, start and resume, so the layout exists before the views are looked
        // up; asSubclass throws ClassCastException if the launcher activity is not a HomeActivity.
        activity = (HomeActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(HomeActivity.class), launch).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, FIVE_STARS, View.FIND_VIEWS_WITH_TEXT);
        button = (Button) found.get(0);
        chat = activity.findViewById(R.id.msgContainer);
    }

    void send(String prompt) {
        // Overwrites the randomly chosen prompt, because a click sends whatever text the button
        // holds at that moment.
        button.setText(prompt);
        button.performClick();
    }

    static String text(View row, int index) {
        return ((TextView) ((TableRow) row).getChildAt(index)).getText().toString();
    }

    static void idle(long ms) {
        // The clock only moves here and adds up across calls, so idle(799) followed by idle(1)
        // reaches exactly 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startShowsTheChatScreen() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(0, chat.getChildCount());
    }

    @Test
    public void sendShowsTheBubbleAndANewPrompt() {
        // The sent bubble appears at once, with no idle, while the button moves on to a different
        // prompt.
        button.performClick();
        assertEquals(1, chat.getChildCount());
        assertEquals(FIVE_STARS, text(chat.getChildAt(0), 0));
        assertFalse(text(chat.getChildAt(0), 1).isEmpty());
        assertNotEquals(FIVE_STARS, button.getText().toString());
    }

    @Test
    public void everyPromptCanComeNext() {
        Set<String> seen = new HashSet<>();
        // Expects exactly 10 distinct prompts, so adding or removing one in the app changes this
        // count.
        for (int i = 0; i < 300; i++) {
            button.performClick();
            seen.add(button.getText().toString());
        }
        assertEquals(10, seen.size());
    }

    @Test
    public void replyComesAfterTheDelay() {
        send("What is your name?");
        idle(799);
        assertEquals(1, chat.getChildCount());
        idle(1);
        assertEquals("My name is Barbie ", text(chat.getChildAt(1), 0));
        send(FIVE_STARS);
        idle(799);
        // 3 means two rows from the first exchange plus the new sent bubble; the second reply is
        // still 1 ms away.
        assertEquals(3, chat.getChildCount());
        idle(1);
        assertTrue(text(chat.getChildAt(3), 0).startsWith("Yes please"));
        assertFalse(text(chat.getChildAt(3), 1).isEmpty());
    }

    @Test
    public void unknownTextGetsNoReply() {
        send("Good night");
        idle(2000);
        assertEquals(1, chat.getChildCount());
    }

    @Test
    public void interstitialIsShownWhenLoadedElseRequested() throws Exception {
        Field field = HomeActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        // The stub loads on request at once and show() clears it, so replies alternate: shown
        // gives false, the next request gives true, then false again.
        boolean loaded = true;
        for (String prompt : new String[] {"How are you ?", "Hi!", "How old are you ?"}) {
            send(prompt);
            idle(800);
            loaded = !loaded;
            assertEquals(prompt, loaded, ad.isLoaded());
        }
    }

    @Test
    public void ratingDialogOpensOnlyAfterILikeThisApplication() {
        send("Tell me a joke");
        idle(800);
        assertNull(shadowOf(activity).getNextStartedActivity());
        send("I like this application");
        idle(800);
        // Two prompts plus two replies; the dialog starts only with the second reply.
        assertEquals(4, chat.getChildCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogBox.class.getName(), next.getComponent().getClassName());
    }
}
