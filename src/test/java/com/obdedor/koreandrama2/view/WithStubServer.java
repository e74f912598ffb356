package com.obdedor.koreandrama2.view;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * Starts the stub server of stubs/ once and points Constant at it before the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStubServer {
    static {
        try {
            System.setProperty("koreandrama.server", StubServer.start(0));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the main looper, as the answers of the server arrive there, until done holds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.call());
    }

    static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    /** Taps the row at a position with a finger down and up. */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
