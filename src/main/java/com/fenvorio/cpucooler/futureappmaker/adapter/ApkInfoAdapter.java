/*
 * Shows ApkInfo entries in a RecyclerView, one power_item card per entry with an icon, a name and
 * a five-segment progress bar. setData replaces the list, drops entries without a name and gives
 * entries without an icon the package manager's default activity icon, then refreshes the whole
 * view. onBindViewHolder asks the model to load details when an icon is still missing. The inner
 * ViewHolder binds its views with ButterKnife and supplies the slide-and-fade animations used when
 * rows are added or removed.
 */
package com.fenvorio.cpucooler.futureappmaker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.view.CustomTextView;
import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.app.AppConfig;
import com.fenvorio.cpucooler.futureappmaker.model.ApkInfo;

import java.util.List;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class ApkInfoAdapter extends RecyclerView.Adapter<ApkInfoAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<ApkInfo> list;
    Context context;

    /**
     * objects must not be null here because its size is logged; the same context is later used for
     * icons and the holder's colors.
     */
    public ApkInfoAdapter(Context context, List<ApkInfo> objects) {
        this.context = context;
        this.list = objects;
        AppConfig.log("recycler adapter list size " + objects.size());
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ApkInfo> list) {
        if (list != null) {
            // The caller's list object is kept and edited in place, so the caller also loses the
            // nameless entries.
            this.list = list;
            // Walks from the end so removing index i doesn't shift entries still to be visited;
            // with three items and a nameless last one, index 2 goes and 1 and 0 stay where they
            // were.
            for (int i = list.size() - 1; i >= 0; i--) {
                ApkInfo info = list.get(i);
                String name = info.name;
                Drawable image = info.icon;
                if (name != null) {
                    if (image == null) {
                        info.icon = context.getPackageManager().getDefaultActivityIcon();
                    }
                } else {
                    list.remove(i);
                }
            }
            // Refreshes every row because the removals are not reported one at a time.
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when entries before it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private ApkInfo getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.power_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItem returns null only when list is null, and then getItemCount is zero, so no bind
        // reaches this point.
        final ApkInfo info = getItem(position);

        holder.appName.setText(info.name);

        if (info.icon == null) {
            // Asks the model to load its details by package name; the next line shows whatever
            // this leaves in info.icon.
            info.getApkInfo(context,info, info.packageName);
        }
        holder.appIcon.setImageDrawable(info.icon);

        // Sets three completed segments and then increments that count on every bind.
        holder.segmentedProgressBar.setCompletedSegments(3);
         holder.segmentedProgressBar.incrementCompletedSegments();
    }


    private String format(double data) {
        // Two decimals plus a percent sign in the default locale, e.g. 42.5 gives "42.50%".
        return String.format("%1$.2f%%", data);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        @BindView(R.id.appIcon)
        ImageView appIcon;
        @BindView(R.id.appName)
        CustomTextView appName;
        @BindView(R.id.select)
        ImageView slect;
        @BindView(R.id.progressBar)
        SegmentedProgressBar segmentedProgressBar;

        @BindView(R.id.card)
        CardView card;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Bar setup runs once per holder; context is the outer adapter's field, reachable
            // because the holder is an inner class.
            segmentedProgressBar.setSegmentCount(5);
            segmentedProgressBar.setContainerColor(ContextCompat.getColor(context, R.color.light_gray));
            segmentedProgressBar.setFillColor(ContextCompat.getColor(context, R.color.red_200));
            segmentedProgressBar.playSegment(1000);

        }

        @Override
        public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
        }

        @Override
        public void animateRemoveImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            // Moves the row up by 30% of its height while fading it out over 300 ms, e.g. a 200 px
            // row ends at -60; the listener reports the end of the removal.
            ViewCompat.animate(itemView)
                    .translationY(-itemView.getHeight() * 0.3f)
                    .alpha(0)
                    .setDuration(300).setListener(listener).start();
        }

        @Override
        public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
            // Starts the row at the removal end state, 30% up and invisible, so animateAddImpl can
            // bring it back to 0 and full alpha.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void animateAddImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300).setListener(listener).start();
        }


    }
}
