package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sydato.android.persistence.SessionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TodoActivityTest {
    private TodoActivity activity;
    private ListView list;

    @Before
    public void storeTodos() {
        SessionState.getInstance().setCurrentUser(null);
        // Gson reads the single-quoted JSON leniently. Item 3 is hidden and must not be listed,
        // item 2 starts completed, and only item 1 has an attachment.
        RuntimeEnvironment.getApplication().getSharedPreferences("todos", Context.MODE_PRIVATE).edit()
                .putString("0", "[{'id':1,'title':'Pack','attachmentUrl':'https://example.com/a'},"
                        + "{'id':2,'title':'Book','completed':true},{'id':3,'title':'Old','hidden':true},"
                        + "{'id':4,'title':'Call'}]").commit();
        start();
    }

    private void start() {
        activity = Robolectric.buildActivity(TodoActivity.class).setup().get();
        list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Runs pending main-looper tasks before the test reads the list's rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    private boolean checked(int i) {
        return ((RadioButton) row(i, R.id.radioButton)).isChecked();
    }

    @Test
    public void listsVisibleTodos() {
        assertEquals(3, list.getChildCount());
        String[] titles = {"Pack", "Book", "Call"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(i, R.id.title)).getText().toString());
            // Only the last visible row, index 2, hides its divider.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, row(i, R.id.divider).getVisibility());
        }
        assertFalse(checked(0));
        assertTrue(checked(1));
    }

    @Test
    public void radioButtonTogglesCompletionAndSavesIt() {
        row(0, R.id.radioButtonOverlay).performClick();
        // Each overlay tap flips its row: unchecked Pack becomes checked, completed Book
        // unchecked.
        row(1, R.id.radioButtonOverlay).performClick();
        assertTrue(checked(0));
        assertFalse(checked(1));

        // A new activity reads storage again, so the same states prove both taps were saved.
        start();
        assertTrue(checked(0));
        assertFalse(checked(1));
    }

    @Test
    public void rowTapOpensItsAttachment() {
        list.getChildAt(2).performClick();
        // Call, at index 2, has no attachment, so tapping it starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/a", intent.getDataString());
    }

    @Test
    public void clearCompletedRemovesCompletedRowsForGood() {
        shadowOf(activity).clickMenuItem(R.string.clear_completed);
        // Runs pending main-looper tasks so the list reflects the cleared adapter before rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Book is gone and Call moves up to index 1; the count after a second start shows the
        // removal was saved.
        assertEquals(2, list.getChildCount());
        assertEquals("Call", ((TextView) row(1, R.id.title)).getText().toString());

        start();
        assertEquals(2, list.getChildCount());
    }
}
