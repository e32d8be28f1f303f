/*
 * Turns touches on RecyclerView children into AdapterView-style item clicks and drives a pressed
 * highlight. onInterceptTouchEvent feeds every event to a GestureDetector. onDown records and
 * highlights the child under the finger, and onShowPress marks it pressed. onSingleTapUp schedules
 * release of the pressed state and returns true, which makes the intercept report a click. The
 * three flag and view fields carry state between these callbacks. Intercept always returns false,
 * so the RecyclerView and its children still receive every event.
 */
package com.dalvenix.stickerchatcommon;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private AdapterView.OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    private boolean mIsPrepressed = false;
    private static final long DELAY_MILLIS = 300;

    private boolean mIsShowPress = false;
    private View mPressedView = null;

    public RecyclerItemClickListener(RecyclerView recyclerView, AdapterView.OnItemClickListener listener) {
        mListener = listener;
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {

                mIsPrepressed = true;
                mPressedView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());

                // The header is matched by identity and keeps its own background; any other child
                // gets the highlight drawable.
                if (mPressedView != MainActivity.getInstance().headerView) {
                    mPressedView.setBackgroundResource(R.drawable.selector_grid_highlight);
                }

                super.onDown(e);
                // Returning false means the down event itself never makes onTouchEvent report a
                // click.
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (mIsPrepressed && mPressedView != null) {
                    mPressedView.setPressed(true);
                    mIsShowPress = true;
                }
                super.onShowPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                if (mIsPrepressed && mPressedView != null) {
                    mPressedView.setPressed(true);
                    final View pressedView = mPressedView;
                    // release the pressed state shortly after the tap
                    mPressedView.postDelayed(new Runnable() {
                        public void run() {
                            pressedView.setPressed(false);
                        }
                    }, DELAY_MILLIS);

                    mIsPrepressed = false;
                    mPressedView = null;
                }

                return true;
            }


        });

    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        View childView = view.findChildViewUnder(e.getX(), e.getY());

        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // The parent is passed as null and the id as 0; only the view and its adapter position
            // are meaningful.
            mListener.onItemClick(null, childView, view.getChildPosition(childView), 0);
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // Reached when an up event was not recognised as a tap, e.g. after a long hold; it
            // clears only a pressed state that onShowPress set.
            if (mPressedView != null && mIsShowPress) {
                mPressedView.setPressed(false);
                mIsShowPress = false;
                mIsPrepressed = false;
                mPressedView = null;
            }
        }

        return false;
    }

}
