// Stand-in for the TV widget library's RecyclerView: reports item focus moves, D-pad clicks and asks for more items at the end.
package com.open.androidtvwidget.recycleview.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class RecyclerViewTV extends RecyclerView {
    private OnItemListener mOnItemListener;
    private OnItemClickListener mOnItemClickListener;
    private PagingableListener mPagingableListener;
    private boolean mLoadingMore;
    private View mSelectedView;
    private int mSelectedPosition = -1;

    public RecyclerViewTV(Context context) {
        this(context, null);
    }

    public RecyclerViewTV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if ((dy > 0 && !canScrollVertically(1)) || (dx > 0 && !canScrollHorizontally(1))) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // After a scroll the selected item has moved: the focus frame follows it.
                if (state == SCROLL_STATE_IDLE && mOnItemListener != null && mSelectedView != null && mSelectedView.hasFocus()) {
                    mOnItemListener.onReviseFocusFollow(RecyclerViewTV.this, mSelectedView, mSelectedPosition);
                }
            }
        });
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (mOnItemListener != null && mSelectedView != null && mSelectedView != child) {
            mOnItemListener.onItemPreSelected(this, mSelectedView, mSelectedPosition);
        }
        mSelectedView = child;
        mSelectedPosition = position;
        if (mOnItemListener != null) {
            mOnItemListener.onItemSelected(this, child, position);
        }
        int span = getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
        if (getAdapter() != null && position >= getAdapter().getItemCount() - span) {
            loadMore();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (mOnItemClickListener != null && event.getAction() == KeyEvent.ACTION_UP && getFocusedChild() != null
                && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER)) {
            View child = getFocusedChild();
            mOnItemClickListener.onItemClick(this, child, getChildAdapterPosition(child));
        }
        return super.dispatchKeyEvent(event);
    }

    private void loadMore() {
        if (mPagingableListener != null && !mLoadingMore) {
            mLoadingMore = true;
            mPagingableListener.onLoadMoreItems();
        }
    }

    /** The next load-more request may be made. */
    public void setOnLoadMoreComplete() {
        mLoadingMore = false;
    }

    public int getSelectPostion() {
        return mSelectedPosition;
    }

    /** Focuses the item at this position, scrolling to it first when it is not laid out. */
    public void setDefaultSelect(final int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
            return;
        }
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder h = findViewHolderForAdapterPosition(position);
                if (h != null) {
                    h.itemView.requestFocus();
                }
            }
        });
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPagingableListener(PagingableListener listener) {
        mPagingableListener = listener;
    }

    public interface OnItemListener {
        void onItemPreSelected(RecyclerViewTV parent, View itemView, int position);

        void onItemSelected(RecyclerViewTV parent, View itemView, int position);

        void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerViewTV parent, View itemView, int position);
    }

    public interface PagingableListener {
        void onLoadMoreItems();
    }
}
