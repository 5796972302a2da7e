/*
 * Puts each adapter into a RecyclerView that is measured and laid out at 480 by 800 pixels, then
 * counts and inspects the rows it built. The stat test supplies one app with a name and one
 * without. The market test supplies three plain items and checks which view holder each row
 * received.
 */
package com.fenvorio.cpucooler.futureappmaker.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenvorio.cpucooler.futureappmaker.R;
import com.fenvorio.cpucooler.futureappmaker.info.AppInfoFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measuring and laying out by hand makes the list create and bind its rows without a
        // window. Rows that fall below 800 px are not created, so the counts assume every row
        // fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void statRowsShowIconsOfNamedApps() {
        AppInfoFormat named = new AppInfoFormat();
        named.setName("Maps");
        AppInfoFormat nameless = new AppInfoFormat();
        List<AppInfoFormat> apps = new ArrayList<>(Arrays.asList(named, nameless));
        StatAdapter adapter = new StatAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setData(apps);
        RecyclerView list = list(adapter);
        // Two apps go in and one row comes out, because the entry without a name gets no row.
        assertEquals(1, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.appIcon)).getDrawable());
    }

    @Test
    public void marketRowsAlternateLayouts() {
        RecyclerView list = list(new MarketAdapter(RuntimeEnvironment.getApplication(),
                Arrays.<Object>asList("a", "b", "c")));
        // Holders alternate from the first row: positions 0 and 2 get MarketViewHolder and
        // position 1 gets ItemViewHolder.
        assertEquals(3, list.getChildCount());
        assertEquals(MarketAdapter.MarketViewHolder.class, list.getChildViewHolder(list.getChildAt(0)).getClass());
        assertEquals(MarketAdapter.ItemViewHolder.class, list.getChildViewHolder(list.getChildAt(1)).getClass());
        assertEquals(MarketAdapter.MarketViewHolder.class, list.getChildViewHolder(list.getChildAt(2)).getClass());
    }
}
