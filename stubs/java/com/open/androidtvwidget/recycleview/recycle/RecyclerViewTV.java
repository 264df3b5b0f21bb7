// Stand-in for the TV widget library's RecyclerView: reports item focus moves, D-pad clicks and asks for more items
// when the user moves onto the last row (D-pad) or drags to the end; focus that code restores asks for nothing.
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
    private boolean mKeyMove;
    private boolean mDragged;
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
                if (mDragged && ((dy > 0 && !canScrollVertically(1)) || (dx > 0 && !canScrollHorizontally(1)))) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state != SCROLL_STATE_SETTLING) {
                    mDragged = state == SCROLL_STATE_DRAGGING;
                }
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
        if (mKeyMove && isLastRow(position)) {
            loadMore();
        }
        mKeyMove = false;
    }

    private boolean isLastRow(int position) {
        int span = getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
        return getAdapter() != null && position >= getAdapter().getItemCount() - span;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (mOnItemClickListener != null && event.getAction() == KeyEvent.ACTION_UP && getFocusedChild() != null
                && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER)) {
            View child = getFocusedChild();
            mOnItemClickListener.onItemClick(this, child, getChildAdapterPosition(child));
        }
        // A D-pad press moves focus right after this returns; a press onward on the last row asks for more at once.
        mKeyMove = event.getAction() == KeyEvent.ACTION_DOWN && code >= KeyEvent.KEYCODE_DPAD_UP && code <= KeyEvent.KEYCODE_DPAD_RIGHT;
        if (mKeyMove && (code == KeyEvent.KEYCODE_DPAD_DOWN || code == KeyEvent.KEYCODE_DPAD_RIGHT)
                && getFocusedChild() != null && isLastRow(getChildAdapterPosition(getFocusedChild()))) {
            loadMore();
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
