/*
 * Wraps the activity's content view in a DrawerLayout. The with-methods must come first,
 * withActivity before the others, because it sets the activity, the content root and the layout
 * manager that the later steps use. build can run only once: it inflates the default layout if
 * none was set, moves the content into it and returns a DownloadManager that reads drawerLayout
 * and drawerGravity from this builder. The list-related methods here do nothing or return null.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the activity's drawer layout around its content (build) and the drawers appended to it,
 * whose list holds DownloadJob items.
 */
public class BaseDrawerBuilder {
    /** Content that can swap itself for another view in the drawer. */
    public interface Header {
        void switchContent(Activity activity);
    }

    protected Activity activity;
    protected ViewGroup rootView;
    protected DrawerLayout drawerLayout;
    protected RelativeLayout sliderLayout;
    protected View customView;
    /**
     * Passed by DownloadManager to open and to query the drawer.
     */
    protected Integer drawerGravity = Gravity.START;
    protected RecyclerView recyclerView;
    protected RecyclerView.ItemAnimator itemAnimator;
    protected LinearLayoutManager layoutManager;
    protected boolean translucentStatusBar = true;
    protected boolean fullscreen = false;
    protected Boolean displayBelowStatusBar;
    protected boolean ignoreSystemBarPadding = false;
    protected boolean translucentNavigationBar = false;
    protected int sliderBackgroundColor = 0;
    protected int sliderBackgroundColorRes = -1;
    protected Drawable sliderBackgroundDrawable;
    protected int sliderBackgroundDrawableRes = -1;
    protected Boolean forceStatusBarView;
    protected RecyclerView.Adapter customAdapter;
    /**
     * Written by DrawerUtils.setRecyclerViewSelection, which accepts only positions of 0 or more.
     */
    protected int currentSelectedPosition = 0;
    protected int selectedItemIdentifier = 0;
    protected View headerView;
    protected Bundle savedInstanceState;
    protected boolean appended = false;
    protected boolean used = false;
    protected Header drawerHeader;
    /**
     * withDrawerItems replaces this reference, and DrawerUtils searches whichever list is set.
     */
    protected List<DownloadJob> drawerItems = new ArrayList<DownloadJob>();

    public BaseDrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        // The first child of android.R.id.content is the view given to setContentView, and build
        // moves that view.
        this.rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        this.layoutManager = new LinearLayoutManager(activity);
        return this;
    }

    public BaseDrawerBuilder withDrawerGravity(int gravity) {
        this.drawerGravity = gravity;
        return this;
    }

    public BaseDrawerBuilder withDrawerItems(List<DownloadJob> items) {
        this.drawerItems = items;
        return this;
    }

    public BaseDrawerBuilder withSavedInstance(Bundle savedInstance) {
        this.savedInstanceState = savedInstance;
        return this;
    }

    public BaseDrawerBuilder withDrawerLayout(int layoutResId) {
        // The inflater and rootView both come from withActivity, so without it nothing could be
        // inflated.
        if (activity == null) {
            throw new RuntimeException("please pass an activity first to use this call");
        }
        // A value of -1 selects the default layout. Passing rootView with attachToRoot false gives
        // the layout params a parent without adding the view yet. build adds it.
        drawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(layoutResId != -1 ? layoutResId : R.layout.material_drawer_fits_not, rootView, false);
        return this;
    }

    /**
     * Moves the activity's content into the drawer layout, which becomes the content.
     */
    public DownloadManager build() {
        if (used) {
            throw new RuntimeException("you must not reuse a DrawerBuilder builder");
        }
        // Set before any work, so a second call throws even if the first one failed halfway.
        used = true;
        if (drawerLayout == null) {
            withDrawerLayout(-1);
        }
        View content = rootView.getChildAt(0);
        rootView.removeView(content);
        // Index 0 puts the content under any drawer children, because DrawerLayout treats its
        // first child as the main content.
        drawerLayout.addView(content, 0, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(drawerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new DownloadManager(this);
    }

    /**
     * Adds this builder's drawer to the layout of one built before.
     */
    public DownloadManager append(DownloadManager drawer) {
        // Always throws, whatever drawer is passed.
        throw new UnsupportedOperationException("this builder has no drawer to append");
    }

    /** The list's adapter; the plain layout has none. */
    public DownloadAdapter getOrCreateAdapter() {
        // DownloadManager.getAdapter and addJob receive this null.
        return null;
    }

    public void scrollToLastItem() {
    }
}
