/*
 * Lists the teacher's mileage entries for a chosen year or month, with swipe-to-delete,
 * tap-to-edit, an add action and a map menu item. onPeriodChanged sets the heading and loads the
 * period through loadMileage, which cancels any running load and on success replaces both the
 * mileages list and the adapter. Row clicks are routed by the clicked view's id: the delete
 * confirm view deletes the entry on the server and then from the list, the undo view restores the
 * swiped row, and anything else opens the editor. The mileages list is shared by the adapter and
 * the click handler, so positions refer to whatever list was loaded last.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.swipe.dismiss.DismissCallbacks;
import com.swipe.dismiss.OnItemClickListener;
import com.swipe.dismiss.RecyclerScrollListener;
import com.swipe.dismiss.views.RecyclerViewWrapper;
import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MileageTrackerApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.teachers.transactions.MileageMapActivity;
import com.dalvevia.android.ui.activity.teachers.transactions.MileageNewActivity;
import com.dalvevia.android.ui.adapters.MileageAdapter;
import com.dalvevia.android.ui.fragment.base.ReportTabFragment;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;
import com.dalvevia.android.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MileageListFragment extends ReportTabFragment {

    RecyclerView recyclerView;
    RecyclerScrollListener<RecyclerViewWrapper> swipeListener;
    /**
     * Backing list for the adapter; null until the first load succeeds and replaced as a whole on
     * each load.
     */
    ArrayList<Mileage> mileages;
    MileageAdapter adapter;
    private RecyclerItemClickListener clickListener;
    private LinearLayoutManagerWrapper layoutManager;
    /**
     * The most recent load, kept so a newer period choice can cancel it.
     */
    private ProgressDialogTask task;
    private TextView titleView;

    @Override
    public Integer getTitleResId() {
        return R.string.mileage;
    }

    @Override
    protected List<String> getTabNames() {
        // These names must match the literal compared in onPeriodChanged; any tab other than "By
        // Year" is treated as the month view.
        return Arrays.asList("By Year", "By Month");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void onPeriodChanged(String tab, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH counts from zero, so on the month tab a March date gives 2 and is sent as
        // month 3.
        if ("By Year".equals(tab)) {
            titleView.setText(c.get(Calendar.YEAR) + " " + getString(R.string.reports_mileage_mileage));
            loadByYear(c.get(Calendar.YEAR));
        } else {
            // SimpleDateFormat without a locale uses the device default, so the month name follows
            // it.
            titleView.setText(new SimpleDateFormat("MMMM, yyyy").format(date) + " " +
                    getString(R.string.reports_mileage_mileage));
            loadMileage(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        }
    }

    @Override
    protected View createContent(LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_milleage_list, null);
        titleView = (TextView) v.findViewById(R.id.title);
        recyclerView = ((RecyclerView) v.findViewById(R.id.list));
        layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        final FragmentActivity activity = getActivity();

        // Every row can be swiped. Nothing is deleted on swipe; the server delete runs only when
        // the row's confirm view is clicked, and processPendingDismisses then finishes the swipe.
        swipeListener = new RecyclerScrollListener<RecyclerViewWrapper>(new RecyclerViewWrapper(recyclerView), new DismissCallbacks<RecyclerViewWrapper>() {
            @Override
            public boolean canDismiss(int i) {
                return true;
            }

            @Override
            public void onDismiss(RecyclerViewWrapper view, int i) {

            }
        });

        clickListener = new RecyclerItemClickListener(activity, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int i) {
                if (view.getId() == R.id.delete_confirm) {
                    // The id is captured now because the list may be reloaded before the server
                    // replies, so position i may no longer point at this entry.
                    final int finalMileageId = mileages.get(i).getId();
                    new ProgressDialogTask(activity, new ServerCallback<Boolean>() {
                        @Override
                        public Boolean execute() {
                            MileageTrackerApi api = (MileageTrackerApi) MthApi.getApi(MthApi.ApiTypes.MILEAGE_TRACKER_API);
                            return api.deleteMileage(App.getCurrentUser().getToken(), finalMileageId);
                        }

                        @Override
                        public void onSuccess(Boolean returnValue) {
                            // A false result leaves the list and the swiped row as they are.
                            if (returnValue) {
                                // Searches by id instead of reusing i; if the entry is no longer
                                // in the current list nothing is removed, but the toast and the
                                // pending dismiss still run.
                                int index = -1;
                                for (int j = 0; j < mileages.size(); j++) {
                                    if (mileages.get(j).getId() == finalMileageId) {
                                        index = j;
                                        break;
                                    }
                                }
                                if (index >= 0) {
                                    mileages.remove(index);
                                    adapter.notifyItemRemoved(index);
                                }
                                ToastUtils.showShort(activity, getString(R.string.mileage_deleted));
                                swipeListener.processPendingDismisses();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(activity, e.getMessage());
                        }
                    }).execute();
                } else if (view.getId() == R.id.delete_undo) {
                    // Restores the swiped row without any server call.
                    swipeListener.undoPendingDismiss();
                } else {
                    //some item clicked
                    Mileage mileage = mileages.get(i);
                    // Passes the tapped entry to the editor as an extra so it opens in edit mode.
                    openEditor(mileage);
                }
            }
        });

        recyclerView.setOnTouchListener(swipeListener);
        // The cast assumes createScrollListener returns a RecyclerView.OnScrollListener.
        recyclerView.setOnScrollListener((RecyclerView.OnScrollListener) swipeListener.createScrollListener());
        recyclerView.addOnItemTouchListener(clickListener);
        return v;
    }

    private void openEditor(Mileage mileage) {
        Intent intent = new Intent(getActivity(), MileageNewActivity.class);
        if (mileage != null) {
            intent.putExtra("MILEAGE", mileage);
        }
        // Request code 200 marks this editor launch; a null mileage adds no extra, which starts a
        // new entry.
        startActivityForResult(intent, 200);
    }

    // a null month loads the whole year
    void loadByYear(final int year) {
        loadMileage(year, null);
    }

    void loadMileage(final int year, final Integer month) {
        // Any still-running load is cancelled before a new one starts, so task always refers to
        // the latest request.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        task = new ProgressDialogTask(getActivity(), new ServerCallback<Mileage[]>() {
            // Read when the task is built, so the token and teacher id are fixed for this request.
            User user = App.getCurrentUser();

            @Override
            public Mileage[] execute() throws ServerException {
                return fetchMileage();
            }

            public Mileage[] fetchMileage() throws ServerException {
                MileageTrackerApi api = (MileageTrackerApi) MthApi.getApi(MthApi.ApiTypes.MILEAGE_TRACKER_API);
                return api.listMileage(user.getToken(), user.getTeacher_id(),
                        year, month);
            }

            @Override
            public void onSuccess(Mileage[] value) {
                // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot
                // remove rows; the new adapter replaces the old one entirely.
                mileages = new ArrayList<Mileage>(Arrays.asList(value));
                adapter = new MileageAdapter(getActivity(), mileages);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(getActivity(), e.getMessage());
            }
        });
        task.execute();
    }

    @Override
    protected void onAddClicked() {
        openEditor(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.mileage, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map item opens the mileage map screen; other items go to the base class.
        if (item.getItemId() == R.id.action_map) {
            openMap();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openMap() {
        startActivity(new Intent(getActivity(), MileageMapActivity.class));
    }
}
