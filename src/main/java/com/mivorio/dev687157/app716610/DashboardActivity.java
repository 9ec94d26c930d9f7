/*
 * Base activity for dashboard screens. On creation it either hides the action bar title or records
 * this screen's position in the activity class list, places a content ad when the subclass asks
 * for one, and loads ads. The options menu adds a share action whose intent comes from
 * DeviceCheck. Other items go to NavigationHelper before falling back to the default handling.
 */
package com.mivorio.dev687157.app716610;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {

    /**
     * Position of this activity in getActivityClassNames, or -1 when unknown. It is looked up only
     * when the action bar is not hidden and no index has been set.
     */
    int activeIndex = -1;

    private ImageView headerImage;

    protected abstract boolean showsContentAd();
    /**
     * Subclasses decide both flags, and both are read in onCreate.
     */
    protected abstract boolean hidesActionBar();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hidesActionBar()) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        } else if (activeIndex == -1) {
            String[] activityClasses = getActivityClassNames();
            String className = this.getClass().getName();
            // Entries are names relative to the package; for example, package a.b with entry
            // "Home" matches the class a.b.Home. No match leaves the index at -1.
            String baseName = this.getPackageName() + ".";
            int index = -1;
            int classesLength = activityClasses.length;
            for (int i = 0; i < classesLength; ++i) {
                if (className.equals(baseName + activityClasses[i])) {
                    index = i;
                    break;
                }
            }
            activeIndex = index;
        }
        if (showsContentAd()) {
            // The content ad goes into the contentAdLayout view of the layout the subclass has
            // set.
            AdController.showContentAd(this,
                    findViewById(R.id.contentAdLayout));
        }
        AdController.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if(menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added after inflation, so the share item joins the inflated items. SHOW_AS_ACTION_ALWAYS
        // keeps it in the action bar rather than the overflow.
        final MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (null != shareMenuItem) {
            shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != headerImage) {
            headerImage.setImageDrawable(null);
            headerImage.setBackgroundDrawable(null);
            headerImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(DeviceCheck.createShareIntent(this));
                return true;
            default:
                // Items NavigationHelper does not handle fall through to the default handling.
                if (NavigationHelper.handleOptionsItem(this, item)) {
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
