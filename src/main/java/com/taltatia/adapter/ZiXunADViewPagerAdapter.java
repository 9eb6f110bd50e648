/*
 * Builds banner pages from a list of items, each showing the item's image with FIT_XY scaling and
 * its title. A click on the image goes to an AdPageClickListener created with the raw page
 * position; setClickListener stores the callback in a package-visible field. Destroyed pages are
 * removed from the container, and nothing is saved across state changes.
 */
package com.taltatia.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.R;
import com.taltatia.bean.ZiXunItemInfo;
import com.taltatia.bitmapcache.ImageLoader;

import java.util.List;

/**
 * Endless banner pager. The huge page count is mapped onto the items with position modulo item
 * count; each live page inflates its own view.
 */
public class ZiXunADViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    OnAdItemClickListener clickListener;
    List<ZiXunItemInfo> items;

    public ZiXunADViewPagerAdapter(Context context, List<ZiXunItemInfo> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public final void setClickListener(OnAdItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

    @Override
    public int getCount() {
    	// A null or empty list gives zero pages, so instantiateItem's modulo never divides by
    	// zero.
    	if(items==null||items.size()<=0){
    		return 0;
    	}
    	return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
    	View view = inflater.inflate(R.layout.r_hot_zixun, null);
    	((ViewPager) container).addView(view);
    	ImageView image = (ImageView)view.findViewById(R.id.home_fragment_hot_zixun_view_image);
        TextView title = (TextView)view.findViewById(R.id.home_fragment_hot_zixun_view_text);
        // With 3 items, for example, page 7 shows item 7 % 3 = 1.
        String url = items.get(position%items.size()).HotImage;
        // One loader is created lazily and reused for all pages.
        if (imageLoader == null) {
        	imageLoader = new ImageLoader(context);
        }
        imageLoader.display(url, image, ImageView.ScaleType.FIT_XY);
        title.setText(items.get(position%items.size()).Title);
        // The raw page position, not the modulo index, is passed to the click listener.
        image.setOnClickListener(new AdPageClickListener(this, position));
        return view;
    }

    private ImageLoader imageLoader;
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Removes the page view itself, which is the object instantiateItem returned.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so identity decides the match.
        return view == object;
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public void restoreState(Parcelable p, ClassLoader c) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View view) {

    }
}
