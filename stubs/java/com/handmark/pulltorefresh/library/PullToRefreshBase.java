// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library): turns a drag past the list's top/bottom into a pull-down/pull-up refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED;

        boolean permitsPullDown() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullUp() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private CharSequence lastUpdatedLabel;
    private float downY;
    private boolean dragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (48 * getResources().getDisplayMetrics().density);
        header = makeLabel(context);
        footer = makeLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at the top (a drag down there is a pull). */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at the bottom (a drag up there is a pull). */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The direction of the last refresh; kept after {@link #onRefreshComplete()}. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setShowIndicator(boolean show) {
        // this stand-in draws no pull indicator
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Enters the refreshing state as a pull from the start, without calling the listener. */
    public void setRefreshing(boolean doScroll) {
        // This stub ignores doScroll: the header just appears, with none of the library's scroll
        // animation.
        enterRefreshing(Mode.PULL_FROM_START);
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            lastUpdatedLabel = label;
            updateLabels();
        };
    }

    /** A completed pull-down (the touch handling calls this); returns whether the pull was taken. */
    public boolean pullDown() {
        if (refreshing || !mode.permitsPullDown()) {
            return false;
        }
        enterRefreshing(Mode.PULL_FROM_START);
        if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** A completed pull-up (the touch handling calls this); returns whether the pull was taken. */
    public boolean pullUp() {
        if (refreshing || !mode.permitsPullUp()) {
            return false;
        }
        enterRefreshing(Mode.PULL_FROM_END);
        if (onRefreshListener2 != null) {
            onRefreshListener2.onPullUpToRefresh(this);
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        trackDrag(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && dragging) {
            float dy = event.getY() - downY;
            // In the library, the header follows the finger and releasing past its height starts
            // the refresh. Here nothing moves during the drag, and a refresh starts only if the
            // finger has travelled at least 48 dp from where it went down.
            if (dy >= pullDistance) {
                pullDown();
            } else if (-dy >= pullDistance) {
                pullUp();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    private void trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && !refreshing) {
                    dragging = (dy > touchSlop && mode.permitsPullDown() && isReadyForPullStart())
                            || (-dy > touchSlop && mode.permitsPullUp() && isReadyForPullEnd());
                }
                break;
            default:
                break;
        }
    }

    private void enterRefreshing(Mode direction) {
        refreshing = true;
        currentMode = direction;
        updateLabels();
        header.setVisibility(direction == Mode.PULL_FROM_START ? VISIBLE : GONE);
        footer.setVisibility(direction == Mode.PULL_FROM_END ? VISIBLE : GONE);
    }

    private void updateLabels() {
        // This stub uses fixed text. The library's loading layouts show pull, release and
        // refreshing labels of their own, which can be changed through the proxy, while this proxy
        // only takes the last-updated label.
        String text = "正在加载...";
        header.setText(lastUpdatedLabel == null ? text : text + "\n最后更新：" + lastUpdatedLabel);
        footer.setText(text);
    }

    private static TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 16, 0, 16);
        label.setVisibility(GONE);
        return label;
    }
}
