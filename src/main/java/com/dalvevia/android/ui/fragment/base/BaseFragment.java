/*
 * Common base for the app's fragments. It turns on the options menu, caches the host as a
 * BaseActivity and reports each screen. It sets the title from a subclass-supplied resource once
 * the view exists, and hides the soft keyboard when paused. replaceFragment swaps another fragment
 * into the container that holds this one and puts the change on the back stack.
 */
package com.dalvevia.android.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dalvevia.android.App;
import com.dalvevia.android.ui.activity.base.BaseActivity;

public abstract class BaseFragment extends Fragment
{

    /**
     * Set in onAttach; null until then.
     */
    private BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(false);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The host must be a BaseActivity, or attaching fails with ClassCastException.
        activity=(BaseActivity) act;
        // Reports the concrete subclass name, so each screen is tracked under its own name.
        App.getSettings().trackScreen(getClass().getSimpleName());
    }    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null title id leaves the activity title unchanged.
        if(getTitleResId()!=null)
        {
        	getActivity().setTitle(getTitleResId());
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // The keyboard is hidden only when some view holds focus, because that view's window token
        // is needed for the call.
        View currentFocus=getActivity().getCurrentFocus();
        if (currentFocus!=null)
        {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {    	
    }

    public abstract Integer getTitleResId();
    
    public BaseActivity getHostActivity()
    {
    	return activity;    	
    }
 

    public void replaceFragment(BaseFragment fragment)
    {
        FragmentTransaction fragmentTransaction = this.getFragmentManager()
                .beginTransaction();
        fragmentTransaction
                .replace(
                        ((ViewGroup) getView().getParent())
                                .getId(), fragment);
        // Going back restores this fragment.
        fragmentTransaction.addToBackStack((String)null);
        fragmentTransaction.commit();
    }
    
    public  void onRefresh()
    {
    }
    
    public boolean isAttached()
    {
    	// True only while a host activity exists and the fragment is not detached.
    	return getActivity()!=null && !isDetached();
    }
    
}
