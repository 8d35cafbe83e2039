/*
 * Builds a navigation drawer whose item list sits between a header and a banner ad, and which can
 * swap the list for an empty-state text. append() checks that the builder is unused and has a
 * gravity. It then inflates the slider into the existing DrawerLayout, runs setupContent(), wraps
 * the builder in a DownloadManager and finally clears the activity reference. setupContent()
 * builds the list container once, loads the ad, sizes and shows or hides the status bar view,
 * picks the background and restores the selection from saved state. getOrCreateAdapter() lazily
 * builds one DownloadAdapter that setupContent() and scrollToLastItem() share.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikepenz.materialize.util.UIUtils;

public class AdDrawerBuilder extends BaseDrawerBuilder {
    /**
     * Container inflated from recyclerview_error_view that holds both the list and the empty text;
     * setupContent() places it below the header and above the ad view.
     */
    RelativeLayout adLayout;
    /**
     * Created on the first getOrCreateAdapter() call and reused after that.
     */
    private DownloadAdapter adapter;
    /**
     * Shown in place of the list by showEmptyState(true); it is assigned when setupContent()
     * inflates adLayout.
     */
    private TextView emptyText;

    /**
     * Fills the slider layout, so it needs sliderLayout to be inflated first, as append() does.
     * When a customView is set, that view takes the whole slider, and none of the ad, status bar,
     * adapter or selection steps below run.
     */
    private void setupContent() {
        // use the custom view as the whole content if one is set
        if (customView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            sliderLayout.addView(customView, params);
        } else {
            // Below API 21 the drawer gets a drawable shadow, and START gravity uses the exception
            // variant of that drawable.
            if (Build.VERSION.SDK_INT < 21) {
                if (drawerLayout != null) {
                    if (drawerGravity == Gravity.START) {
                        drawerLayout.setDrawerShadow(R.drawable.top_shadow_exception, drawerGravity);
                    } else {
                        drawerLayout.setDrawerShadow(R.drawable.top_shadow, drawerGravity);
                    }
                }
            }

            // The list is only built here when none was supplied; a preset recyclerView keeps its
            // own animator, padding and decorations.
            if (recyclerView == null) {
                adLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.recyclerview_error_view, sliderLayout, false);
                recyclerView = (RecyclerView) adLayout.findViewById(R.id.recyclerView);
                emptyText = (TextView)adLayout.findViewById(R.id.empty_item_text);

                // set the item animator
                if (itemAnimator == null) {
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                } else {
                    recyclerView.setItemAnimator(itemAnimator);
                }

                recyclerView.setFadingEdgeLength(0);

                // set the background color if set
                recyclerView.setDrawingCacheBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(activity, com.mikepenz.materialdrawer.R.attr.material_drawer_background, R.color.drawer_list_background));
                // by setting clipToPadding to false, we make sure the RecyclerView doesn't cut our top in between
                recyclerView.setClipToPadding(false);
                // add the layoutManager to the recyclerView
                recyclerView.setLayoutManager(layoutManager);

                // The top padding is the status bar height only when the bar is translucent or
                // fullscreen, the drawer is not placed below the status bar, and system bar
                // padding is not ignored; in every other case it is 0.
                int paddingTop = (!translucentStatusBar && !fullscreen) || (displayBelowStatusBar != null && displayBelowStatusBar) || ignoreSystemBarPadding ? 0 : UIUtils.getStatusBarHeight(activity);
                // The bottom padding adds the navigation bar height only from KitKat on, in
                // portrait, with a translucent navigation bar or fullscreen, and when system bar
                // padding is not ignored.
                int paddingBottom = (!translucentNavigationBar && !fullscreen) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || ignoreSystemBarPadding || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ? 0 : UIUtils.getNavigationBarHeight(activity);
                recyclerView.setPadding(0, paddingTop, 0, paddingBottom);

                // add the divider decoration
                recyclerView.addItemDecoration(new DividerItemDecoration(activity.getResources().getDrawable(R.drawable.recyclerview_divider)));
            }

            // The list fills the space between the header view and the ad view, so both ids must
            // exist in the slider layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.header);
            params.addRule(RelativeLayout.ABOVE, R.id.adView);

            sliderLayout.addView(adLayout, params);

            // load the banner ad
            AdView mAdView = (AdView) sliderLayout.findViewById(R.id.adView);
            // The ad view comes from the slider layout. It is made visible, given a fresh
            // AdRequest and raised so the list cannot cover it.
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView.bringToFront();


            // The status bar view is sized to the status bar height first; the rules further down
            // then decide whether it shows.
            int viewHeight = UIUtils.getStatusBarHeight((Context) activity, true);
            View header = sliderLayout.findViewById(R.id.status_bar_view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
            layoutParams.height = viewHeight;
            header.setLayoutParams(layoutParams);

            // set the background
            if (sliderBackgroundColor != 0) {
                // The order of precedence is explicit color, then color resource, then drawable,
                // then drawable resource, with 0 and -1 meaning unset. If none is set, the theme
                // color applied in append() stays.
                sliderLayout.setBackgroundColor(sliderBackgroundColor);
            } else if (sliderBackgroundColorRes != -1) {
                sliderLayout.setBackgroundColor(ContextCompat.getColor(activity, sliderBackgroundColorRes));
            } else if (sliderBackgroundDrawable != null) {
                UIUtils.setBackground(sliderLayout, sliderBackgroundDrawable);
            } else if (sliderBackgroundDrawableRes != -1) {
                UIUtils.setBackground(sliderLayout, sliderBackgroundDrawableRes);
            }

            // should we add a fullscreen margin to the drawer for the system bars?
            if (!translucentStatusBar && (forceStatusBarView == null || !forceStatusBarView)) {
                // With an opaque status bar the view hides unless forceStatusBarView is true. With
                // a translucent bar, an unset flag shows the view only from Lollipop on, while any
                // set value brings it to the front.
                header.setVisibility(View.GONE);
            } else if (forceStatusBarView == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    header.bringToFront();
                } else {
                    header.setVisibility(View.GONE);
                }
            } else {
                header.bringToFront();
            }

            // Placing the drawer below the status bar overrides the cases above and always hides
            // the view.
            if (displayBelowStatusBar != null && displayBelowStatusBar) {
                header.setVisibility(View.GONE);
            }

            // if we do not have a custom adapter specified
            if (customAdapter == null) {
                // The default path uses the shared adapter, which is filled with drawerItems once,
                // when it is first created.
                recyclerView.setAdapter(getOrCreateAdapter());
            } else {
                recyclerView.setAdapter(customAdapter);
            }


            //set the selection
            if (currentSelectedPosition == 0) {
                // A selected identifier is only turned into a position when no position was given
                // directly.
                if (selectedItemIdentifier != 0) {
                    currentSelectedPosition = DrawerUtils.getPositionByIdentifier(this, selectedItemIdentifier);
                }
            }

            // set the selection to the checked value
            if (headerView != null) {
                // With a header view present, an unset selection of 0 moves to 1, the first row
                // after the header.
                if (currentSelectedPosition == 0) {
                    currentSelectedPosition = 1;
                }
            }
            DrawerUtils.setRecyclerViewSelection(this, currentSelectedPosition, false);

            // add the continue position if we grabbed the items from the savedInstance
            if (savedInstanceState != null) {
                // Appended drawers save their state under separate keys; -1 is passed on when a
                // key is absent.
                if (!appended) {
                    DrawerUtils.setRecyclerViewSelection(this, savedInstanceState.getInt("bundle_selection", -1), false);
                    DrawerUtils.setStickyFooterSelection(this, savedInstanceState.getInt("bundle_sticky_footer_selection", -1), null);
                } else {
                    DrawerUtils.setRecyclerViewSelection(this, savedInstanceState.getInt("bundle_selection_appended", -1), false);
                    DrawerUtils.setStickyFooterSelection(this, savedInstanceState.getInt("bundle_sticky_footer_selection_appended", -1), null);
                }
            }
        }
    }

    /**
     * Attaches this drawer to the DrawerLayout of an existing DownloadManager instead of making a
     * new layout. Each builder can do this only once, and it needs an activity and a gravity set
     * beforehand; otherwise a RuntimeException is thrown.
     */
    @Override
    public DownloadManager append(DownloadManager savedInstance) {
        //check if the builder was already used
        if (used) {
            throw new RuntimeException("you must not reuse a DrawerBuilder builder");
        }

        if (drawerGravity == null) {
            throw new RuntimeException("please set the gravity for the drawer");
        }

        //remember that we already used this builder
        used = true;

        appended = true;

        drawerLayout = savedInstance.getDrawerLayout();
        // Inflating with drawerLayout as the parent but not attaching gives
        // DrawerLayout.LayoutParams, which the cast below relies on.
        sliderLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.ad_material_drawer_drawer, drawerLayout, false);//drawer content
        sliderLayout.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(activity, com.mikepenz.materialdrawer.R.attr.material_drawer_background, R.color.drawer_slider_background));
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) sliderLayout.getLayoutParams();
        params.gravity = drawerGravity;
        params = DrawerUtils.processDrawerLayoutParams(this, params);
        sliderLayout.setLayoutParams(params);
        sliderLayout.setId(R.id.content_layout);
        // Index 1 puts the slider right after the DrawerLayout's first existing child.
        drawerLayout.addView(sliderLayout, 1);

        // setupContent() reads activity, so it has to run before activity is cleared below.
        setupContent();

        //the drawer is created
        DownloadManager materialDrawer = new DownloadManager(this);
        if (savedInstanceState != null) {
            // The header's switched content is restored only when the saved appended flag is true.
            if (savedInstanceState.getBoolean("bundle_drawer_content_switched_appended", false)) {
                drawerHeader.switchContent(activity);
            }
        }

        //remove the drawer reference to the activity. this was just needed for the initialization
        activity = null;

        //return the materialDrawer result object
        return materialDrawer;
    }

    /**
     * Inflates the DrawerLayout from the given resource, or from material_drawer_fits_not when -1
     * is passed, and returns this for chaining. An activity must be set first, or a
     * RuntimeException is thrown.
     */
    @Override
    public BaseDrawerBuilder withDrawerLayout(int layoutResId) {
        if (activity == null) {
            throw new RuntimeException("please pass an activity first to use this call");
        }

        if (layoutResId != -1) {
            drawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(layoutResId, rootView, false);
        } else {
            drawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(R.layout.material_drawer_fits_not, rootView, false);
        }
        return this;
    }

    /**
     * Toggles which of the list and the empty text is visible; both views come from
     * setupContent(), so that must have run.
     */
    public void showEmptyState(boolean isEmpty) {
        if(isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first call builds the adapter, from the current activity and drawerItems; later
     * calls return that same instance without adding items again.
     */
    public DownloadAdapter getOrCreateAdapter() {
        if(adapter == null){
            adapter = new DownloadAdapter(activity, this);
            adapter.addItems(drawerItems);
        }
        return adapter;
    }

    public void scrollToLastItem() {
        if(recyclerView != null) {
            // The last index is the count minus one, so with 5 items it scrolls to position 4.
            // Nothing happens before the list exists.
            recyclerView.scrollToPosition(getOrCreateAdapter().getItemCount() - 1);
        }
    }
}
