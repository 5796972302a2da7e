/*
 * Alternates two row layouts in a RecyclerView over a list of untyped objects: even positions
 * inflate market_view and odd positions inflate item_view. Both holders only run ButterKnife
 * binding, and onBindViewHolder does nothing, so rows show their layouts exactly as inflated.
 */
package com.fenvorio.cpucooler.futureappmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenvorio.cpucooler.futureappmaker.R;

import java.lang.ref.SoftReference;
import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = MarketAdapter.class.getSimpleName();
    /**
     * The context is held through a SoftReference, but the inflater is built from it in the
     * constructor, so later inflation does not depend on that reference.
     */
    private SoftReference<Context> mContext;
    private LayoutInflater mInflater;
    private List<Object> objects;


    public MarketAdapter(Context context, List<Object> data) {
        this.mContext = new SoftReference<>(context);
        objects = data;
        this.mInflater = LayoutInflater.from(mContext.get());
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0, 2 and 4 give type 0 and odd positions give type 1; a null list gives type 1
        // everywhere.
        if (objects != null && position % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new MarketViewHolder(mInflater.inflate(R.layout.market_view, parent, false));
            }
            case 1: {
                return new ItemViewHolder(mInflater.inflate(R.layout.item_view, parent, false));
            }
            default: {
                // Not reached for the two types that getItemViewType returns.
                return null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return objects != null ? objects.size() : 0;
    }

    /**
     * Returns null for a null or empty list or any position at or past the end; a negative
     * position still reaches get and throws.
     */
    private Object getItem(int postion) {
        if (objects == null || objects.isEmpty()) {
            return null;
        } else if (postion < objects.size()) {
            return objects.get(postion);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    class MarketViewHolder extends RecyclerView.ViewHolder {

        MarketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
