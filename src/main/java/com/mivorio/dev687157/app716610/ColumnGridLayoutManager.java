/*
 * Grid layout manager that, on wide screens, retunes its span count so cells stay near the width
 * they would have with the base column count across the full screen. The RecyclerView is held
 * weakly from attach to detach. If the view has no width yet, a one-shot global-layout listener
 * reruns the computation after layout. setSpanCount is overridden so columnCount holds the last
 * count applied, which is the base for each recomputation.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Held weakly so the manager does not keep a detached RecyclerView alive. It is null before
     * attach and after detach, and computeColumnCount then returns its argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    protected int columnCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * One-shot listener: it unregisters itself before recomputing, so later layouts do not trigger
     * it again.
     */
    protected final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public GlobalLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // Before API 16 the removal method had the older name removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Uses the recycler's current manager; when that manager is this class, setSpanCount
            // also updates columnCount.
            layoutManager.setSpanCount(computeColumnCount(columnCount));
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<>(view);

        setSpanCount(computeColumnCount(columnCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerRef = new WeakReference<>(null);
    }

    protected final int computeColumnCount(int defaultCount) {
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView != null) {
            // Only adjust if the view has measured to ensure width is accurate...
            if (recyclerView.getWidth() == 0) {
                // Returns the base count for now; the listener applies the computed count once the
                // view has been laid out.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new GlobalLayoutListener(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (DeviceUtils.hasWideScreen(context)) {
                    int recyclerWidth = recyclerView.getWidth();
                    int screenWidth = DeviceUtils.screenWidth(context);

                    // The target is the cell width the base count would give across the full
                    // screen.
                    int targetWidth = screenWidth / defaultCount;

                    int lastDifference = Integer.MAX_VALUE;
                    int candidateColumnCount = defaultCount;  // Preferred default count...
                    int minDifference = Integer.MAX_VALUE;
                    // Tries the base count and up to eight more, keeping the count whose cell
                    // width is closest to the target; ties keep the smaller count. For example,
                    // with screen 1200, base 3 and recycler 1000, the target is 400. Three columns
                    // give 333 (off by 67) and four give 250 (off by 150), so the loop stops and 3
                    // stands.
                    for (int index = 0; index < 9; ++index) {
                        int currentColumnCount = defaultCount + index;
                        int currentTargetCellWidth = recyclerWidth / currentColumnCount;
                        int currentDifference = Math.abs(
                                currentTargetCellWidth - targetWidth);
                        if (currentDifference < minDifference) {
                            minDifference = currentDifference;
                            candidateColumnCount = currentColumnCount;
                        } else if (currentDifference > lastDifference) {
                            // Stops as soon as the difference grows from the previous step, since
                            // larger counts only shrink the cells further.
                            break;
                        }
                        lastDifference = currentDifference;
                    }
                    defaultCount = candidateColumnCount;
                }
            }
        }
        return defaultCount;
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        columnCount = spanCount;
    }
}
