// Stand-in for EasyRecyclerView's array adapter: a list adapter with a "load more" footer that reports when it is shown.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MORE = -1;
    protected Context mContext;
    protected List<T> mObjects;
    private View mMoreView;
    private OnMoreListener mOnMoreListener;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The footer is shown after the items (once there are some); binding it calls onMoreShow. */
    public void setMore(View view, OnMoreListener listener) {
        mMoreView = view;
        mOnMoreListener = listener;
        notifyDataSetChanged();
    }

    private boolean hasMore() {
        return mMoreView != null && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mObjects.size() ? TYPE_MORE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new BaseViewHolder(mMoreView);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every bind of the footer calls onMoreShow here, while EasyRecyclerView passes it through
        // an event delegate that holds further calls while a load is pending.
        if (getItemViewType(position) == TYPE_MORE) {
            if (mOnMoreListener != null) {
                mOnMoreListener.onMoreShow();
            }
        } else {
            holder.setData(mObjects.get(position));
        }
    }

    /**
     * Notifies a full change, while EasyRecyclerView notifies only the inserted range and resets
     * its load-more state.
     */
    public void addAll(Collection<? extends T> collection) {
        mObjects.addAll(collection);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public T get(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
