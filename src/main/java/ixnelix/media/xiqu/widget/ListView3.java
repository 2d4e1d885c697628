package ixnelix.media.xiqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a header row and a footer row. Pulling the list down at its top and letting go
 * asks for a refresh; scrolling its last row into view asks for more. Each asks once, until its
 * finish call. Row 0 is always the header.
 */
public class ListView3 extends ListView implements AbsListView.OnScrollListener {
    /**
     * How far, in dp, the list must be pulled down before letting go refreshes it.
     */
    private static final int PULL_DISTANCE = 60;

    private final TextView header;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Whether the last row was in view at the last scroll, so that only coming to it asks again.
     */
    private boolean atEnd;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public ListView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = addStateRow(true);
        footer = addStateRow(false);
        setOnScrollListener(this);
    }

    /**
     * A row that shows a state text, and takes no height while the text is hidden.
     */
    private TextView addStateRow(boolean top) {
        LinearLayout row = new LinearLayout(getContext());
        TextView state = new TextView(getContext());
        state.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        state.setPadding(0, padding, 0, padding);
        state.setVisibility(GONE);
        row.addView(state, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (top) {
            addHeaderView(row, null, false);
        } else {
            addFooterView(row, null, false);
        }
        return state;
    }

    private static void show(TextView state, String text) {
        state.setVisibility(text == null ? GONE : VISIBLE);
        state.setText(text);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void finishRefresh() {
        refreshing = false;
        show(header, null);
    }

    public void finishLoadMore() {
        loadingMore = false;
        show(footer, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshing) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean pulled = getFirstVisiblePosition() == 0
                            && ev.getY() - downY > PULL_DISTANCE * getResources().getDisplayMetrics().density;
                    show(header, pulled ? "松开刷新" : null);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    refreshing = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && header.getVisibility() == VISIBLE && onRefreshListener != null;
                    show(header, refreshing ? "正在刷新..." : null);
                    if (refreshing) {
                        onRefreshListener.onRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a list scrolled off its top counts, so a short list that fits asks for nothing.
        boolean end = firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (end && !atEnd && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            show(footer, "正在加载...");
            onLoadMoreListener.onLoadMore();
        }
        atEnd = end;
    }
}
