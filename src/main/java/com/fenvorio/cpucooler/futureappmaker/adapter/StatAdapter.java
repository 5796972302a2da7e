/*
 * Lists AppInfoFormat entries in a RecyclerView using the view_item layout, and each row shows
 * only the entry's icon. setData swaps in a new list, removes entries whose name is null and gives
 * icon-less entries the package manager's default activity icon, then redraws all rows. Holders
 * look up their icon and card views by id.
 */
package com.fenvorio.cpucooler.futureappmaker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.info.AppInfoFormat;

import java.util.List;

public class StatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private LayoutInflater inflater;
    private List<AppInfoFormat> list;

    public StatAdapter(Context context, List<AppInfoFormat> objects) {
        this.context = context;
        this.list = objects;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<AppInfoFormat> list) {
        if (list != null) {
            this.list = list;
            // Loops backwards so a removal doesn't skip the next entry; the list passed in is
            // changed in place.
            for (int i = list.size() - 1; i >= 0; i--) {
                AppInfoFormat item = list.get(i);
                String name = item.getName();
                Drawable image = item.getIcon();
                if (name != null) {
                    // Writes back the same name; the icon is written in every case, either the
                    // existing one or the default.
                    item.setName(name);
                    if (image == null) {
                        image = context.getPackageManager().getDefaultActivityIcon();
                    }
                    item.setIcon(image);
                } else {
                    list.remove(i);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h1 = (Holder) holder;
        // getItem throws for positions outside the list, so position must come from the current
        // item count.
        AppInfoFormat info = getItem(position);
        h1.appIcon.setImageDrawable(info.getIcon());

    }

    public AppInfoFormat getItem(int position) {
        return list == null ? null : list.get(position);
    }

    private String format(double data) {
        // Same two-decimal percent format, e.g. 7.0 gives "7.00%".
        return String.format("%1$.2f%%", data);
    }

    class Holder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView appIcon;

        public Holder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.appIcon);
            cardView = itemView.findViewById(R.id.card);
        }
    }
}
