/*
 * Base fragment that sets its activity's title from a string resource the subclass supplies once
 * the activity is created, and that answers the action-bar home item by navigating up from the
 * current task.
 */
package com.android.arsnova.utils.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

/**
 * Base class for fragments setting the activity title
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getTitleResourceId();

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item is reported as handled; other items take the superclass result.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(getActivity());
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    protected void setTitle() {
        getActivity().setTitle(getTitleResourceId());
    }
}
