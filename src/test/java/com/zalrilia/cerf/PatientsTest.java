/*
 * Robolectric tests of the patient list, each run against a fresh stub backend after logging in as
 * worker1 and opening Patients from the drawer through the Screens helpers. They drive the search
 * popup, scrolling and touch, then check the RecyclerView's adapter count and row names. Answers
 * come back from the server asynchronously, so each check waits on the main looper with waitFor
 * instead of asserting straight away.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.idle;
import static com.zalrilia.cerf.Screens.openPatients;
import static com.zalrilia.cerf.Screens.search;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        main = logIn("worker1", "pass1");
        list = openPatients(main);
    }

    /**
     * Reads the ClinicName text of a laid-out row; findViewHolderForAdapterPosition gives null for
     * a row that is not laid out, so call this only for rows on screen.
     */
    private String name(int row) {
        return Screens.text(list.findViewHolderForAdapterPosition(row).itemView, R.id.ClinicName);
    }

    @Test
    public void listShowsTheUsersPatientsAndMoreOnScrolling() {
        // With no search, worker1 sees twelve rows. A name search for "a" then shows ten, and
        // reaching the last of those ten must grow the list to twelve.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Ahmed Raza", name(0));

        search(main, "Name", "a");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        // A smooth scroll only moves as looper time passes, so the clock is advanced 200 ms at a
        // time, up to 20 times, until the count leaves ten. waitFor(() -> true) runs the tasks now
        // pending on the main looper once, which lets an answer that has come back be applied.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Screens.waitFor(() -> true);
        }
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // A slow drag at the bottom, which passes through dragging and idle, loads one page.
        search(main, "Name", "a");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Jumping without animation leaves the list at its bottom and at rest before the touch
        // begins.
        list.scrollToPosition(9);
        idle();
        long t = SystemClock.uptimeMillis();
        // The finger moves up 100 px (y 300 to 200) over a whole second, which is slow enough that
        // the drag ends at rest rather than in a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 200, 0));
        // Waits for both the twelve rows and the latest dialog to be closed.
        waitFor(() -> list.getAdapter().getItemCount() == 12 && !ShadowDialog.getLatestDialog().isShowing());
        // This toast is the one the screen shows for an empty answer (see
        // refusedOrFruitlessSearches), so its absence means no page came back empty.
        assertFalse(ShadowToast.showedToast("No Record Found!"));
    }

    @Test
    public void searchFindsByEachField() {
        search(main, "CNIC", "35202-1234567-3");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Sana Javed", name(0));

        search(main, "Contact No.", "03001234505");
        // The list already holds one row from the CNIC search, so the count alone can't show that
        // the new answer has arrived; the name check can.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && name(0).equals("Ayesha Noor"));

        search(main, "Status", "admit");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        search(main, "Id", "9");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && name(0).equals("Nadia Hassan"));

        // This search is sent with no value typed.
        search(main, "Contact Not Traced", "");
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void refusedOrFruitlessSearches() {
        // A partial CNIC is refused on the spot, so the toast and the unchanged twelve rows are
        // checked without waiting.
        search(main, "CNIC", "35202-123");
        assertEquals("Please enter valid cnic value", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getItemCount());
        // The refused popup is closed with its close button before the next search opens a new
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        search(main, "Name", "Zubair");
        waitFor(() -> "No Record Found!".equals(ShadowToast.getTextOfLatestToast()));
        // An empty answer clears the adapter and removes every laid-out row.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }
}
