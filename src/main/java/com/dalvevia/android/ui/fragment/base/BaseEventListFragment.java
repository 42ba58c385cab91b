/*
 * Shows a paged list of calendar events under three tabs. Selecting a tab in onTabSelected records
 * a date range, sort order and list type in fields, then loadEvents starts an EventListLoader for
 * page 0. LoadMoreScrollListener later reads those same fields to fetch further pages. The list,
 * its adapter and the swipe listener are built once in createTabContent. They are shared with the
 * click, delete and loader helpers in this package, which change events and eventAdapter directly.
 */
package com.dalvevia.android.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.requests.EventListRequest.Type;
import com.dalvevia.android.api.requests.Request.Order;
import com.dalvevia.android.async.NoOpServerCallTask;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User.Permission;
import com.dalvevia.android.ui.activity.base.BaseActivity;
import com.dalvevia.android.ui.adapters.EventsAdapter;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class BaseEventListFragment extends TabbedFragment
{
    /**
     * Rows per server page. EventListLoader requests offset page * PAGE_SIZE with this limit, so
     * page 2 asks for rows 32 to 47.
     */
    protected static final Integer PAGE_SIZE = 16;

    /**
     * Tab tags: getTabNames orders the tabs with them, and onTabSelected and createTabIndicator
     * compare incoming tags against them.
     */
    protected static String FILTER_UPCOMING = "upcoming";
    protected static String FILTER_HISTORY = "history";
    protected static String FILTER_RECONCILABLE = "reconcilable";

    protected EventsAdapter eventAdapter;
    /**
     * Rows shown. The list is replaced by a fresh one on page 0 and appended to for later pages.
     * It shrinks by position when a single event occurrence is deleted.
     */
    protected ArrayList<Event> events = new ArrayList<Event>();
    /**
     * The most recent list request; loadEvents cancels it before starting another.
     */
    protected NoOpServerCallTask loadTask;
    protected RecyclerView recyclerView;
    protected Order order = null;
    protected boolean reconcilableOnly = false;
    /**
     * Filter of the current tab, reused unchanged when further pages are loaded.
     */
    protected Date startDate, endDate;
    protected Type listType;
    protected View emptyView;
    protected Integer currentPage;
    EndlessScrollListener scrollListener; 

    @Override
    protected List<String> getTabNames()
    {
        return Arrays.asList(FILTER_UPCOMING, FILTER_HISTORY, FILTER_RECONCILABLE);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        MenuItem addItem=menu.findItem(R.id.action_add);
        // The add action is visible only when the user's permission string equals the Teacher
        // constant's name.
        boolean isTeacher=App.getCurrentUser().getPermission().equals(Permission.Teacher.toString());
        addItem.setVisible(isTeacher);    
    }

    @Override
    protected void onTabSelected(String tabId)
    {
        // Upcoming runs from now with no end, ascending. History and reconcilable both run from
        // the epoch to now, descending, and differ only in reconcilableOnly and listType.
        // EventListLoader picks its server call from listType.
        Date epoch= new Date(0);
        Date now= new Date();
        if (BaseEventListFragment.FILTER_UPCOMING.equals(tabId))
        {
            startDate=now;
            endDate=null;
            order = Order.ASC;
            reconcilableOnly = false;
            listType=Type.upcoming;
        }
        else if (BaseEventListFragment.FILTER_HISTORY.equals(tabId))
        {
            startDate=epoch;
            endDate=now;
            order = Order.DESC;
            reconcilableOnly = false;
            listType=Type.history;
        }
        else if (BaseEventListFragment.FILTER_RECONCILABLE.equals(tabId))
        {
            startDate=epoch;
            endDate=now;
            order = Order.DESC;
            reconcilableOnly = true;
            listType=Type.unreconciled;
        }
        else
        {
            // Any tag outside the three filters is rejected.
            throw new IllegalStateException("unknowno fuilter " + tabId);
        }
        Logger.log("onFilterChanged: " + tabId);

         // A tab change always restarts from page 0, which makes EventListLoader replace the list
         // instead of appending to it.
         loadEvents(startDate, endDate, 0, order, listType);
    }

    @Override
    protected View createTabIndicator(String title)
    {
        View tabIndicator = getActivity().getLayoutInflater().inflate(R.layout.tab_layout_text, null);
        TextView tv = (TextView) tabIndicator.findViewById(R.id.tabTitle);
        String formattedTitle = null;
        // Maps each tag to its visible label; an unknown tag leaves the label empty.
        if (title.equals(BaseEventListFragment.FILTER_UPCOMING))
        {
            formattedTitle = "Upcoming";
        }
        else if (title.equals(BaseEventListFragment.FILTER_HISTORY))
        {
            formattedTitle = "History";
        }
        else if (title.equals(BaseEventListFragment.FILTER_RECONCILABLE))
        {
            formattedTitle = "Reconcilable";
        }
        tv.setText(formattedTitle);
        return tabIndicator;
    }

    @Override
    protected View createTabContent(LayoutInflater inflater, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(getLayoutResId(), null);
        emptyView=rootView.findViewById(R.id.noevents);
        // Kept hidden until a load finishes. EventListLoader then shows it only when the adapter
        // has no rows.
        emptyView.setVisibility(View.GONE);
        
        recyclerView = (RecyclerView)rootView.findViewById(R.id.list);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);  
		// One swipe listener serves touch handling, paging and clicks. SelectionListener decides
		// which rows may be swiped. The same instance goes to LoadMoreScrollListener and
		// EventItemClickListener, so confirm and undo act on the pending swipe.
		com.swipe.dismiss.RecyclerScrollListener scrollToucher= new com.swipe.dismiss.RecyclerScrollListener<>(new com.swipe.dismiss.adapter.RecyclerViewAdapter(recyclerView), new SelectionListener(this));
		recyclerView.setOnTouchListener(scrollToucher);
        scrollListener=new LoadMoreScrollListener(this,layoutManager, scrollToucher);
		recyclerView.setOnScrollListener(scrollListener);        
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),new EventItemClickListener(this,scrollToucher)));    
        
        return rootView;
    }



    protected void loadEvents(Date startDate, Date endDate, int page, Order order, Type type)
    {
        // An unfinished earlier request is cancelled so that only the newest list request stays
        // active.
        if (loadTask != null && !loadTask.isCancelled())
        {
            loadTask.cancel(true);
        }
		Toast.makeText(getActivity(), getString(R.string.wait), Toast.LENGTH_SHORT).show();
		// The host activity must be a BaseActivity, or this cast fails.
		loadTask=new NoOpServerCallTask((BaseActivity)getActivity(), new EventListLoader(this, type, page, order));
		loadTask.execute();
    }

    /**
     * Whose events the lists show: the current user's unless a subclass names another.
     */
    protected Permission getListPermission()
    {
        // Enum.valueOf throws IllegalArgumentException if the stored permission string matches no
        // Permission constant name exactly.
        return Permission.valueOf(App.getCurrentUser().getPermission());
    }

    /**
     * Id of the person whose events are listed: the current user's, unless a subclass overrides
     * it.
     */
    protected int getListEntityId()
    {
        return App.getCurrentUser().getId();
    }

    /**
     * The layout must contain the views R.id.noevents and R.id.list, which createTabContent looks
     * up.
     */
    protected abstract int getLayoutResId();
    
}
