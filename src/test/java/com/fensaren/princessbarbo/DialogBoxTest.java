/*
 * Robolectric tests for the DialogBox activity: each test clicks a button found by its visible
 * text, then checks which activity the dialog started, if any, and that the dialog is finishing.
 * JUnit builds a new test instance per method, so the field gives every test a freshly created and
 * resumed dialog.
 */
package com.fensaren.princessbarbo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogBoxTest {
    DialogBox dialog = Robolectric.setupActivity(DialogBox.class);

    /**
     * Takes the first view whose text matches the label; found.get(0) throws
     * IndexOutOfBoundsException when no view shows that text.
     */
    void click(String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void yesOpensTheStorePageAndCloses() {
        click("Yes");
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", store.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void noClosesAndOpensNothing() {
        click("No");
        // getNextStartedActivity gives null when the activity started no intent.
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
    }
}
