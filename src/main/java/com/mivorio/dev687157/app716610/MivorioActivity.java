package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: sets the theme before the window is made, inflates the screen's layout,
 * titles it, shows Up on detail screens and hands options items to NavigationHelper.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Answers whether a screen may show ads under the given ad configuration name; "none" turns
     * them off.
     */
    public static class ActivityHelper {

        public boolean isEnabled(Activity activity, String adConfig) {
            return !"none".equals(adConfig);
        }

        public boolean check(Activity activity, String adConfig) {
            return isEnabled(activity, adConfig);
        }
    }

    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    public String[] getActivityClassNames() {
        return getActivityClasses();
    }

    protected String getActivityTitle() {
        return String.valueOf(getTitle());
    }

    protected String getPageTitle() {
        return getActivityTitle();
    }

    protected String getActivityType() {
        return getPageTitle();
    }

    protected boolean hasNavigationDrawer() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean checkActivityHelper() {
        return true;
    }

    protected boolean isAdEnabled() {
        return checkActivityHelper();
    }

    /**
     * Public because the platform's ContextThemeWrapper has a public method of this name.
     */
    @Override
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void setContentLayout() {
    }

    protected void inflateLayout() {
        setContentLayout();
    }

    protected void setupViews() {
        inflateLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && isDetailActivity()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setupActivity() {
        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        if (isAdEnabled()) {
            AdController.loadAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
