/*
 * Abstract DashboardActivity base whose subclasses must also handle list item clicks.
 */
package com.mivorio.dev687157.app716610;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity
        implements AdapterView.OnItemClickListener {

}
